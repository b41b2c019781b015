/*
 * Checks the name typed into a CreatePlaylistDialog and, if it is not blank, locks the dialog and
 * runs CreatePlaylistCoroutine on the IO dispatcher. The method must be called from a coroutine on
 * the main thread, because it touches views before switching threads.
 */
package app.ui2

import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfirmCreatePlaylistCoroutine(private val libraryFm :CreatePlaylistDialog) {
    suspend fun run() {
        // The text is trimmed, so a name made only of spaces counts as empty; null text returns
        // with no error shown.
        val text = libraryFm.binding.titleInput.text?.toString()?.trim() ?: return
        if (text.isEmpty()) {
            libraryFm.binding.titleLayout.error = libraryFm.context.getString(R.string.msg_name_empty)
        } else {
            // The inputs, the confirm button and cancelling are all locked before the IO work
            // starts, so the name and settings cannot change while the playlist is being created.
            libraryFm.binding.titleInput.isEnabled = false
            libraryFm.confirmButton.isEnabled = false
            libraryFm.binding.privateSwitch.isEnabled = false
            libraryFm.binding.loading.show()
            libraryFm.binding.titleLayout.error = null
            libraryFm.binding.titleLayout.isEndIconVisible = false
            libraryFm.dialog.setCancelable(false)
            // The creation step is invoked with the IO coroutine scope as its argument.
            withContext(Dispatchers.IO) {
                CreatePlaylistCoroutine(libraryFm, text)(this)
            }
        }
    }
}
