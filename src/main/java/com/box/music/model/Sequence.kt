/*
 * Pairs an item id with an integer position, built from either a playlist or a song.
 */
package com.box.music.model

import com.box.music.io.entity.Playlist
import com.box.music.io.entity.Song

data class Sequence(
    var id: String,
    var sequence: Int
)

/**
 * Both overloads copy only the entity's id and pass the caller's sequence number through
 * unchanged.
 */
fun parse(playlist: Playlist, sequence: Int): Sequence {
    return Sequence(
        id = playlist.playlistId,
        sequence = sequence
    )
}

fun parse(song: Song, sequence: Int): Sequence {
    return Sequence(
        id = song.songId,
        sequence = sequence
    )
}
