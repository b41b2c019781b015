package app.ui2

import android.content.DialogInterface

class UnregisterOnDismissListener(private val dialog: AddPlaylistSongDialog) : DialogInterface.OnDismissListener {

    /**
     * Runs once for each dismissal, whatever closed the dialog.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        lf.c_2.b().l(dialog)
    }
}
