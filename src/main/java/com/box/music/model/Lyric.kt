/*
 * One lyric line with its start time and a playing flag.
 */
package com.box.music.model

data class Lyric(
    var title: String = "",
    var timeStart: Long = 0,
    var playing: Boolean = false,
)
