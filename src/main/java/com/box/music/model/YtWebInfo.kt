/*
 * Pairs an optional playlist info with an optional song, and both start as null.
 */
package com.box.music.model

import com.box.music.io.entity.Song

data class YtWebInfo(
    var playlistInfo: PlaylistInfo? = null,
    var song: Song? = null
)
