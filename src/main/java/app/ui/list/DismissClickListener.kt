package app.ui.list

import android.content.DialogInterface

/** A dialog button that only closes its dialog. */
class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
