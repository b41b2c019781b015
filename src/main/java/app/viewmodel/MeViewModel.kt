/*
 * Holds the state for the Me page: three playlist LiveData read from the database, a loading flag,
 * scroll playlists and a download progress text. Creating the view model starts a refresh of the
 * user's playlists, which signs out when it returns -1. It separately logs the local music count
 * when the audio read permission is held. Scroll playlists are read only when updateScrollPlaylist
 * is called.
 */
package app.viewmodel

import android.Manifest
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.App
import com.box.music.io.entity.Playlist
import com.box.music.utils.PlaylistType
import com.box.music.utils.getLocalMusic
import com.box.music.utils.logInfo
import pub.devrel.easypermissions.EasyPermissions
import kotlinx.coroutines.launch

class MeViewModel : BaseViewModel() {
    lateinit var favoritePlaylist: LiveData<Playlist?>
    lateinit var createdPlaylist: LiveData<Playlist?>
    lateinit var historyPlaylist: LiveData<Playlist?>
    val loading = MutableLiveData<Boolean>()
    val scrollPlaylists = MediatorLiveData<List<Playlist>>()
    /**
     * Text written by handleDownloadPlaylist, holding either a done count or a done / pending
     * count.
     */
    val downloadProgress = MutableLiveData<String>()

    init {
        // The Me page's favourite (the one signed-in user's, also after a sign-in on the open page),
        // download and history entries follow their stored playlists.
        val playlistDao = App.localRepository.database.playlistDao()
        favoritePlaylist = playlistDao.observeFirstPlaylistByType(PlaylistType.FAVORITE.name)
        createdPlaylist = playlistDao.observeFirstPlaylistByType(PlaylistType.DOWNLOAD.name)
        historyPlaylist = playlistDao.observeFirstPlaylistByType(PlaylistType.HISTORY.name)
        viewModelScope.launch(exceptionHandler) {
            val ret = App.localRepository.refreshUserPlaylists()
            if (ret == -1) {
                logout()
            }
        }
        viewModelScope.launch {
            var readPermissionGranted = false
            // Android 13 and later check READ_MEDIA_AUDIO, while older versions check
            // WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (EasyPermissions.hasPermissions(App.myApp, Manifest.permission.READ_MEDIA_AUDIO)) {
                    readPermissionGranted = true
                }
            } else {
                if (EasyPermissions.hasPermissions(
                        App.myApp,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    readPermissionGranted = true
                }
            }
            if (readPermissionGranted) {
                // The result is only logged, and no LiveData is updated here.
                logInfo("localMusicSize: ${getLocalMusic().size}")
            }
        }
    }

    /**
     * Sign-out runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
     */
    fun logout() {
        viewModelScope.launch(exceptionHandler) {
            App.localRepository.logout()
        }
    }

    fun updateScrollPlaylist() {
        viewModelScope.launch(exceptionHandler) {
            // This is a one-time read, not an observed query, so later changes appear only after
            // another call.
            val scrollPlaylist = App.localRepository.database.playlistDao().getScrollPlaylists()
            scrollPlaylists.value = scrollPlaylist
        }
    }
}
