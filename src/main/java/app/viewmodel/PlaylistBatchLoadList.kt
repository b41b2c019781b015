package app.viewmodel

import com.box.music.utils.PlaylistType
import com.google.android.gms.internal.ads.DelayTimings
import d3.App
import kotlinx.coroutines.delay

class PlaylistBatchLoadList(
    private val viewModel: PlaylistBatchEditViewModel,
    private val type: PlaylistType
) {
    suspend operator fun invoke() {
        delay(DelayTimings.baseDelayMillis.toLong() + 100)

        App.localRepository().database.playlistDao()
                .getByType(type.name)
                .let { list ->
                    viewModel.isLoading.value = false
                    if (list != null)
                        viewModel.liveList.value = list
                }
    }
}
