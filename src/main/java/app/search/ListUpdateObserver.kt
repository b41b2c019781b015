package app.search

import app.viewmodel.HandleDownloadedJob
import androidx.lifecycle.viewModelScope
import com.box.music.io.entity.EntityDownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListUpdateObserver(private val fragment: DownloadFragment) : (List<EntityDownloadInfo?>) -> Unit {
    override fun invoke(value: List<EntityDownloadInfo?>) {
        // Lists are processed only while initialized2 is false. Later emissions are ignored. The
        // work runs on the main thread, where the lists' LiveData are set (the query runs on Room's pool).
        if (!DownloadFragment.initialized2) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                HandleDownloadedJob(viewModel,value.filterNotNull()).run()
            }
        }
    }
}
