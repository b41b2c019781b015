/*
 * Waits for a delay, then reads the playlists of one type from the local database into the
 * batch-edit view model and clears its loading flag.
 */
package app.viewmodel

import com.box.music.utils.PlaylistType
import com.google.android.gms.internal.ads.ga2
import app.di.App
import kotlinx.coroutines.delay

class PlaylistBatchLoadList(
    private val viewModel: PlaylistBatchEditViewModel,
    private val type: PlaylistType
) {
    suspend operator fun invoke() {
        delay(ga2.e.toLong() + 100)

        App.localRepository().database.playlistDao()
                .getPlaylistsByType(type.name)
                .let { list ->
                    viewModel.isLoading.value = false
                    // A null result still ends loading but keeps the list already shown.
                    if (list != null)
                        viewModel.liveList.value = list
                }
    }
}
