/*
 * Cancels the edit dialog's pending update job, if there is one, when the dialog is dismissed.
 */
package app.ui2

import android.content.DialogInterface

class EditPlaylistDismissListener (private val d: EditPlaylistDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        d.job?.cancel()
    }
}
