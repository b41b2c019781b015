package app.ui2

import app.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.PlaylistType
import com.google.android.gms.internal.ads.dl0
import lf.c_2

suspend fun DeletePlaylistCoroutine(menu: PlaylistPopupMenu) {
    val updatedPlaylist = menu.playlist.copy(isLoading = true)
    c_2.b().f(MessageEvent(Message.DELETE_PLAYLIST_LOADING).apply { this.playlist = updatedPlaylist })

    val success = App.remoteRepository().deletePlaylist(dl0.b(menu.playlist.playlistId))

    if (!success) {
        c_2.b().f(MessageEvent(Message.TOAST_NETWORK_ERROR))
        return c_2.b().f(MessageEvent(Message.DELETE_PLAYLIST_LOADING).apply { this.playlist = menu.playlist.copy(isLoading = false) })
    }

    App.localRepository().deleteUserPlaylistData(menu.playlist.playlistId)

    return c_2.b().f(MessageEvent(Message.USER_PLAYLIST_DELETE).apply { playlistType = PlaylistType.CREATED; playlist = updatedPlaylist })
}
