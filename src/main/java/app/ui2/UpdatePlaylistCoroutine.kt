/*
 * Saves a playlist's new name and private flag. After a short pause it sends them to the remote
 * repository. On success it updates the local row, announces the change and closes the dialog. On
 * failure it restores the dialog so the user can retry.
 */
package app.ui2

import app.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

suspend fun UpdatePlaylistCoroutine(editor: EditPlaylistDialog, newName: String) {
    delay(500L)
    // The switch is read after the 500 ms delay, so a toggle made during the delay is still saved.
    val updatedPlaylist = editor.playlist.copy(name = newName, isPrivate = editor.binding.privateSwitch.isChecked)

    val info = PlaylistInfo(id = editor.playlist.playlistId, name = newName, isPrivate = editor.binding.privateSwitch.isChecked)

    // Views are only changed on the main thread, which is why this block and the dismiss below run
    // in withContext(Dispatchers.Main).
    if (!App.remoteRepository().updatePlaylist(info)) return withContext(Dispatchers.Main) {
        editor.binding.titleInput.isEnabled = true
        editor.positiveButton.isEnabled = true
        editor.binding.privateSwitch.isEnabled = true
        editor.binding.loading.hide()
        editor.binding.titleLayout.error = editor.context.getString(R.string.network_error)
        editor.binding.titleLayout.isEndIconVisible = true
        editor.dialog.setCancelable(true)
    }

    // The local row is only written once the remote update has returned true.
    App.localRepository().database.playlistDao().update(updatedPlaylist)

    EventBus.getDefault().post(MessageEvent(Message.USER_PLAYLISTS_CHANGED))

    return withContext(Dispatchers.Main) { editor.dialog.dismiss() }
}
