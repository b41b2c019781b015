package app.ui2

import android.content.DialogInterface

/**
 * Records the picked dark mode; it is saved only on confirm.
 */
class DarkModeSelectListener(private val dialog: DarkModeDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.selectedMode = which
    }
}
