/*
 * Deletes the checked playlists as one batch, deleting created playlists and removing saved ones
 * through the repository. On success, the view model's list and the local table rows for that type
 * are replaced with the unchecked playlists. isReady is true while the request runs and false
 * afterwards. An EventBus message then reports either the batch change or a network error.
 */
package app.viewmodel

import androidx.room.withTransaction
import com.box.music.io.entity.Playlist
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.PlaylistType
import app.di.App
import org.greenrobot.eventbus.EventBus

class PlaylistBatchDelete(
    private val playlists: List<Playlist>,
    private val viewModel: PlaylistBatchEditViewModel
) {
    suspend operator fun invoke() {
        val deletePlaylistIds = playlists.filter { it.checked }.map { it.playlistId }
        // When nothing is checked, no request is sent and isReady is left untouched.
        if (deletePlaylistIds.isEmpty()) return
        viewModel.isReady.value = true
        val switchCode = if (viewModel.playlistType == PlaylistType.CREATED) {
            App.playlistRepository().deletePlaylist(deletePlaylistIds)
        } else {
            App.playlistRepository().removeSavedPlaylist(deletePlaylistIds)
        }
        if (switchCode) {
            val remainPlaylists = playlists.filter { !it.checked }
            viewModel.liveList.value = remainPlaylists
            val database = App.localRepository().database
            // replace the stored playlists of this type with the remaining ones
            database.withTransaction {
                database.playlistDao()
                    .deleteByType(
                        viewModel.playlistType.name
                    )
                // Rows are inserted in reverse list order, so the first playlist in the list is
                // inserted last.
                remainPlaylists.reversed().forEach { playlist ->
                    database.playlistDao()
                        .insert(playlist)
                }
            }
            EventBus.getDefault().post(MessageEvent(Message.BATCH_PLAYLIST_CHANGED))
            viewModel.isReady.value = false
        } else {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR))
            viewModel.isReady.value = false
        }
    }
}
