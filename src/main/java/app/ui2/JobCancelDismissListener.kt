/*
 * When the song comment dialog is dismissed, cancels and clears its load job and unregisters the
 * dialog from EventBus.
 */
package app.ui2

import android.content.DialogInterface
import org.greenrobot.eventbus.EventBus

class JobCancelDismissListener(private val dialog: SongCommentDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        dialog.loadJob?.cancel(null)
        dialog.loadJob = null
        EventBus.getDefault().unregister(dialog)
    }
}
