package app.ui2

import android.content.DialogInterface

class ConfirmClickListener(
    private val owner: DeleteDialogs,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        DeleteDialogs.delete(position)
    }
}
