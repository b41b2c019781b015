/*
 * Holds a song list plus cover, top and trending strings, all defaulting empty.
 */
package com.box.music.model

data class HomeResource(
    var songList: List<SongInfo> = emptyList(),
    var cover: String = "",
    var top: String = "",
    var trending: String = ""
)
