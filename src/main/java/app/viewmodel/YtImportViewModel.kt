/*
 * Holds the import screen's state: the fetched playlists, whether the import finished, and an
 * initialized flag.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.box.music.model.PlaylistInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YtImportViewModel : BaseViewModel() {

    val playlists = MediatorLiveData<List<PlaylistInfo>>()
    val importFinished = MutableLiveData<Boolean>()
    val initialized = MutableLiveData<Boolean>()

    /**
     * initialized is posted from a background coroutine, so observers get it asynchronously after
     * construction.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            initialized.postValue(true)
        }
    }
}
