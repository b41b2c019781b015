package app.viewmodel

import app.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import com.box.music.utils.PlaylistSaveState
import com.box.music.utils.PlaylistType
import com.google.android.gms.internal.ads.dl0
import ee.h0_2
import lf.c_2

class YtPlaylistSaveStateUpdate(private val owner: YtPlaylistViewModel, private val info: PlaylistInfo) {

    suspend fun run() {
        owner.run {
            if (saveState.value == PlaylistSaveState.IN_OPERATION) {
                return
            }
            val saved = (saveState.value ?: return) == PlaylistSaveState.SAVED
            saveState.value = PlaylistSaveState.IN_OPERATION
            val success = if (saved) {
                App.remoteRepository().removeSavedPlaylist(dl0.b(playlistId))
            } else {
                App.remoteRepository().savePlaylist(dl0.b(info))
            }
            if (!success) {
                h0_2.a(500L)
                saveState.value = if (saved) PlaylistSaveState.SAVED else PlaylistSaveState.NOT_SAVE
                c_2.b()
                    .f(MessageEvent(Message.TOAST_NETWORK_ERROR))
                return
            }
            if (saved) {
                App.localRepository().deleteUserPlaylistData(playlistId)
            } else {
                App.localRepository().savePlaylistInfos(PlaylistType.YOUTUBE, dl0.b(info))
            }
            h0_2.a(500L)
            saveState.value = if (saved) PlaylistSaveState.NOT_SAVE else PlaylistSaveState.SAVED
            c_2.b()
                .f(MessageEvent(Message.USER_PLAYLISTS_CHANGED))
        }
    }

}
