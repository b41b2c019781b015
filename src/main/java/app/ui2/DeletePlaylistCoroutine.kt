/*
 * Deletes a user-created playlist in the same order as the saved-playlist removal: loading event,
 * remote delete, then local cleanup and a delete event tagged CREATED.
 */
package app.ui2

import app.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.PlaylistType
import org.greenrobot.eventbus.EventBus

suspend fun DeletePlaylistCoroutine(menu: PlaylistPopupMenu) {
    val updatedPlaylist = menu.playlist.copy(checked = true)
    EventBus.getDefault().post(MessageEvent(Message.DELETE_PLAYLIST_LOADING).apply { this.playlist = updatedPlaylist })

    val success = App.remoteRepository().deletePlaylist(listOf(menu.playlist.playlistId))

    // If the remote call fails, a toast event is posted and the loading state is reset with
    // checked = false; local rows are deleted only after the remote call succeeds.
    if (!success) {
        EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR))
        return EventBus.getDefault().post(MessageEvent(Message.DELETE_PLAYLIST_LOADING).apply { this.playlist = menu.playlist.copy(checked = false) })
    }

    App.localRepository().deleteUserPlaylistData(menu.playlist.playlistId)

    return EventBus.getDefault().post(MessageEvent(Message.USER_PLAYLIST_DELETE).apply { playlistType = PlaylistType.CREATED; playlist = updatedPlaylist })
}
