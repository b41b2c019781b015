package app.remote

import com.box.music.io.entity.Song
import com.google.android.gms.internal.ads.dl0

suspend fun removePlayHistoryCoroutine(
    repository: LocalRepository,
    song: Song
) {
    // This only calls the repository and does no database work itself.
    repository.removePlaylistHistorySync(dl0.b(song))
}
