/*
 * Removes the song links first, then reads back the remaining songs to derive the count and cover,
 * so the playlist row is written once.
 */
package app.remote

import app.di.App
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.Song
import com.box.music.io.entity.parsePlaylistCover

// Drops the songs from the playlist, then refreshes the playlist's song count and cover.
suspend fun removePlaylistSongCoroutine(
    repository: LocalRepository,
    playlist: Playlist,
    songs: List<Song>,
) {
    repository.database.playlistSongDao()
        .delete(songs.map { PlaylistSongCrossRef(playlist.playlistEntityId, it.songEntityId) })
    // This read comes after the delete, so the count and cover reflect only what is left.
    val playlistSongs = App.localRepository.database.playlistSongDao()
        .getSongsByPlaylist(
            playlist.playlistEntityId
        ) ?: emptyList()
    var cover: Song? = null
    // If no songs are left, cover stays null and the cover is parsed from an empty string.
    if (!playlistSongs.isEmpty()) {
        cover =
            App.localRepository.database.songDao().findSongById(
                playlistSongs.first().songEntityId
            )
    }
    repository.database.playlistDao().updateAll(
        playlist
            .also {
                // For example, three remaining songs give a songCount of 3.
                it.songCount = playlistSongs.size.toLong()
                it.cover = parsePlaylistCover(cover?.cover ?: "")
            }
    )
}
