package com.box.music.utils

/** One line of a song's text, as lists show and search it. */
object SongTextFormatter {
    fun join(name: String?, artist: String?): String = listOf(name, artist).filter { !it.isNullOrEmpty() }.joinToString(" - ")
}
