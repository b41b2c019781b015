/*
 * Runs as a coroutine body that creates a playlist through createPlaylist from the dialog's name
 * and privacy switch. On a null result it re-enables the dialog on the main thread and shows a
 * network error. On success it saves the playlist locally, adds any pending songs, posts
 * USER_PLAYLISTS_CHANGED and dismisses the dialog on the main thread.
 */
package app.ui2

import app.di.App
import app.remote.createPlaylist
import com.box.music.io.entity.Playlist
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import com.music.your.v2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

class CreatePlaylistCoroutine(
    private val dialog: CreatePlaylistDialog,
    private val name: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The half-second delay comes before any request is sent, so cancelling the job here, as
        // CreatePlaylistDismissListener does on dismiss, stops the creation.
        delay(500L)
        val remoteRepository = App.remoteRepository
        val newPlaylistInfo = PlaylistInfo(
            name = name,
            isPrivate = dialog.binding.privateSwitch.isChecked
        )
        val json = com.google.gson.Gson().toJson(newPlaylistInfo)
        val requestBody = json.toRequestBody("application/json".toMediaType())
        val remotePlaylist = createPlaylist(requestBody)
        // A null result counts as failure: the inputs are re-enabled and the dialog becomes
        // cancelable again, so it stays open for another attempt.
        if (remotePlaylist == null) {
            // error
            withContext(Dispatchers.Main) {
                dialog.binding.titleInput.isEnabled = true
                dialog.confirmButton.isEnabled = true
                val currentBinding = dialog.binding
                currentBinding.privateSwitch.isEnabled = true
                currentBinding.loading.hide()
                currentBinding.titleLayout.error = dialog.context.getString(R.string.network_error)
                currentBinding.titleLayout.isEndIconVisible = true
                dialog.dialog.setCancelable(true)
            }
            return
        }
        // success
        val playlist = Playlist(
            playlistId = remotePlaylist.id,
            type = "CREATED",
            userCreatorId = App.user.userId,
            name = name,
            isPrivate = dialog.binding.privateSwitch.isChecked
        ).also { playlist -> App.localRepository.database.playlistDao().insert(playlist) }
        // Songs are added only when the dialog carries a non-null list, and they are keyed by the
        // id returned from createPlaylist.
        dialog.songs?.let { App.localRepository.addSongsToPlaylistAsync(playlist.playlistId, it) }
        EventBus.getDefault().post(MessageEvent(Message.USER_PLAYLISTS_CHANGED))
        withContext(Dispatchers.Main) {
            dialog.dialog.dismiss()
        }
    }
}
