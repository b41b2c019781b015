/*
 * Waits ga2.e plus 100 milliseconds, then clears the loading flag and publishes the given song
 * list, which may be null.
 */
package app.viewmodel

import com.box.music.io.entity.Song
import com.google.android.gms.internal.ads.ga2
import kotlinx.coroutines.delay

/**
 * Coroutine body of SongBatchEditViewModel's getList.
 */
suspend fun songBatchLoadCoroutine(vm: SongBatchEditViewModel, songList: MutableList<Song>?) {
    delay(ga2.e.toLong() + 100)

    vm.isLoading.value = false
    vm.liveList.value = songList
}
