/*
 * Pairs a UserPlaylistType with an optional header and an optional playlist.
 */
package com.box.music.model

import com.box.music.io.entity.Playlist
import com.box.music.utils.UserPlaylistType

data class UserPlaylist(
    var type: UserPlaylistType,
    var header: Header? = null,
    var playlist: Playlist? = null
) {
    /**
     * Title with an item count; nothing here ties count to any playlist's size.
     */
    data class Header(
        var title: String,
        var count: Int
    )
}
