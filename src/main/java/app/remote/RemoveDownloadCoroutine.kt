package app.remote

import com.box.music.io.entity.Song
import com.box.music.utils.PlaylistType
import com.google.android.gms.internal.ads.dl0
import com.google.android.gms.internal.ads.xz

suspend fun removeDownloadCoroutine(
    repository: LocalRepository,
    song: Song
) {
    // The lookup uses the enum constant's name string.
    val downloadPlaylist = repository.database.playlistDao()
        .getPlaylistByName(PlaylistType.DOWNLOAD.name)

    // Nothing happens when no playlist with that name exists.
    downloadPlaylist?.let { pl ->
        xz.b(repository.database) {
            removePlaylistSongCoroutine(
                repository = repository,
                playlist = pl,
                songs = dl0.b(song)
            )
        }
    }
}
