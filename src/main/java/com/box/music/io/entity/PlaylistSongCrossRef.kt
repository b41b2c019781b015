/*
 * Join table linking playlists to songs by their entity ids.
 */
package com.box.music.io.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets each song appear at most once per playlist.
 */
@Entity(tableName = "playlist_song_cross", primaryKeys = ["playlistEntityId", "songEntityId"])
data class PlaylistSongCrossRef(

    @ColumnInfo(name = "playlistEntityId")
    var playlistEntityId: String = "",

    @ColumnInfo(name = "songEntityId")
    var songEntityId : String = "",
)
