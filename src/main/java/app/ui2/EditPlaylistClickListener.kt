/*
 * Handles the save click in the edit-playlist dialog. It checks the trimmed title, locks the
 * dialog and shows loading on the main thread, then runs UpdatePlaylistCoroutine on IO. The
 * launched job is stored in the dialog so that dismissing the dialog can cancel it.
 */
package app.ui2

import android.view.View
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditPlaylistClickListener (private val d: EditPlaylistDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        d.job = GlobalScope.launch(Dispatchers.Main) {
            // If the input text is null, the click ends silently and no error is shown.
            val title = d.binding.titleInput.text?.trim()?.toString() ?: return@launch

            if(title.isEmpty()) {
                d.binding.titleLayout.error = d.context.getString(R.string.msg_name_empty)
                return@launch
            }

            // The inputs, the button and cancelling are all locked before the update starts, so
            // the user cannot change the title or back out while it runs.
            d.binding.titleInput.isEnabled = false
            d.positiveButton.isEnabled = false
            d.binding.privateSwitch.isEnabled = false
            d.binding.loading.show()
            d.binding.titleLayout.error = null
            d.binding.titleLayout.isEndIconVisible = false
            d.dialog.setCancelable(false)

            withContext(Dispatchers.IO) {
               UpdatePlaylistCoroutine(d, title)
            }
        }
    }
}
