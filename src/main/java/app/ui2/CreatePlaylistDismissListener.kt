/*
 * Cancels the create-playlist dialog's running job, if any, when the dialog is dismissed.
 */
package app.ui2

import android.content.DialogInterface

class CreatePlaylistDismissListener(private val dialog: CreatePlaylistDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        dialog.job?.cancel(null)
    }
}
