package app.ui2

import android.content.DialogInterface

/**
 * Cancels the comment request still running when the add-comment dialog closes.
 */
class AddCommentDismissListener(private val dialog: AddSongCommentDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        dialog.job?.cancel()
    }
}
