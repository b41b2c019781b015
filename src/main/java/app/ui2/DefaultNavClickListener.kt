/*
 * Records the tapped option as the dialog's pending selection, without confirming it.
 */
package app.ui2

import android.content.DialogInterface

internal class DefaultNavClickListener(
    private val dialog: DefaultNavDialog,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.selectedIndex = which
    }
}
