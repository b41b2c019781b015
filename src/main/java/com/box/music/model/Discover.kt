/*
 * Titled group of songs or playlists, tagged by a DiscoverResType; both lists start null.
 */
package com.box.music.model

import com.box.music.io.entity.Song
import com.box.music.utils.DiscoverResType

data class Discover(
    var type: DiscoverResType,
    var title: String = "",
    var songs: List<Song>? = null,
    var playlists: List<PlaylistInfo>? = null
)
