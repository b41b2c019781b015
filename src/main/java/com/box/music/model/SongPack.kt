/*
 * Carries a menu action type together with the playlist id and song it acts on, both empty by
 * default.
 */
package com.box.music.model

import com.box.music.io.entity.Song
import com.box.music.utils.SongMenuType

data class SongPack constructor(
    var type: SongMenuType,
    var playlistId: String = "",
    var song: Song? = null
)
