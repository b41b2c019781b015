/*
 * Toggles whether a YouTube playlist is saved for the user, moving the owner's saveState through
 * IN_OPERATION. It returns at once if an operation is running or the state is unset. The remote
 * call goes first. Only on success is local storage updated and USER_PLAYLISTS_CHANGED posted. On
 * failure the old state is restored and a network-error toast is posted.
 */
package app.viewmodel

import app.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import com.box.music.utils.PlaylistSaveState
import com.box.music.utils.PlaylistType
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class YtPlaylistSaveStateUpdate(private val owner: YtPlaylistViewModel, private val info: PlaylistInfo) {

    suspend fun run() {
        owner.run {
            if (saveState.value == PlaylistSaveState.IN_OPERATION) {
                return
            }
            val saved = (saveState.value ?: return) == PlaylistSaveState.SAVED
            // Setting IN_OPERATION before the suspending calls makes any second run started
            // meanwhile stop at the first check.
            saveState.value = PlaylistSaveState.IN_OPERATION
            val success = if (saved) {
                // Removal identifies the playlist by the owner's query, while saving sends the
                // full info.
                App.remoteRepository().removeSavedPlaylist(listOf(query))
            } else {
                App.remoteRepository().savePlaylist(listOf(info))
            }
            if (!success) {
                delay(500L)
                saveState.value = if (saved) PlaylistSaveState.SAVED else PlaylistSaveState.NOT_SAVE
                EventBus.getDefault()
                    .post(MessageEvent(Message.TOAST_NETWORK_ERROR))
                return
            }
            if (saved) {
                App.localRepository().deleteUserPlaylistData(query)
            } else {
                App.localRepository().savePlaylistInfos(PlaylistType.YOUTUBE, listOf(info))
            }
            delay(500L)
            saveState.value = if (saved) PlaylistSaveState.NOT_SAVE else PlaylistSaveState.SAVED
            EventBus.getDefault()
                .post(MessageEvent(Message.USER_PLAYLISTS_CHANGED))
        }
    }

}
