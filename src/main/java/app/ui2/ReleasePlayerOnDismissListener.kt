/*
 * When the ringtone dialog is dismissed, cancels its scope, then releases its player and clears
 * the reference.
 */
package app.ui2

import android.content.DialogInterface

class ReleasePlayerOnDismissListener(private val owner: SetRingtoneDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) = with(owner) {
        scope.cancel(null)
        player?.release()
        player = null
    }
}
