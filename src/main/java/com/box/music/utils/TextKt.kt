package com.box.music.utils

/** The number in a count text such as "1,234 videos"; 0 when there is none. */
fun getSongCount(text: String?): Long =
    text?.filter { it.isDigit() }?.toLongOrNull() ?: 0L
