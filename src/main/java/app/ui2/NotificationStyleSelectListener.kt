/*
 * Records the tapped index in the owning dialog's selectedStyle; nothing is saved until confirm.
 */
package app.ui2

import android.content.DialogInterface

class NotificationStyleSelectListener(val dialog: NotificationStyleDialog) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        this.dialog.selectedStyle = which
    }
}
