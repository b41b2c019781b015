package app.ui2

import android.content.DialogInterface

class JobCancelDismissListener(private val dialog: SongCommentDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        dialog.loadJob?.f0(null)
        // Cleared after use, so a later dismissal finds no job.
        dialog.loadJob = null
        lf.c_2.b().l(dialog)
    }
}
