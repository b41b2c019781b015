/*
 * Pairs a Message with optional payload fields that the sender sets as needed, and fields left
 * unset keep their null, empty, zero, false or YOUTUBE defaults.
 */
package com.box.music.model

import com.box.music.io.entity.Playlist
import com.box.music.io.entity.Song
import com.box.music.utils.PlaylistType
import com.box.music.utils.SearchFrom

class MessageEvent(val message: Message) {

    var song: Song? = null
    var playlist: Playlist? = null
    var songList: List<Song>? = null
    var playlistInfo: PlaylistInfo? = null
    var songCommentInfo: SongCommentInfo? = null
    /**
     * Renaming the generated setter avoids a JVM signature clash with the explicit setExtraString
     * below; extraBoolean and extraLong do the same.
     */
    @set:JvmName("extraStringValue")
    var extraString = ""
    @set:JvmName("extraBooleanValue")
    var extraBoolean = false
    var extraFloat = 0f
    @set:JvmName("extraLongValue")
    var extraLong = 0L
    var extraInt = 0
    var radioTag: RadioNet.Tag? = null
    var playlistType: PlaylistType = PlaylistType.YOUTUBE
    var searchFrom: SearchFrom? = null

    // The setter forms some callers use.
    fun setExtraString(value: String) {
        extraString = value
    }

    fun setExtraBoolean(value: Boolean) {
        extraBoolean = value
    }

    fun setExtraLong(value: Long) {
        extraLong = value
    }
}
