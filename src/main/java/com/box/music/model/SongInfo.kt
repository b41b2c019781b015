/*
 * Song details sent with comments, where type holds a numeric SongType value rather than its name.
 */
package com.box.music.model

data class SongInfo(
    var id: String = "",
    var name: String = "",
    var artist: String = "",
    var cover: String = "",
    var playedCount: Long = 0,
    var type: Int = 0,
    var url: String = ""
)
