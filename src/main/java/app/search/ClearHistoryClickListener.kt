/*
 * Asks the user, in a dialog themed with R.style.CustomDialog, to confirm deleting all search
 * history, with a Cancel button and a Confirm button. Only the Confirm button's listener receives
 * the fragment.
 */
package app.search

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.music.your.v2.R
import app.ui.list.DismissClickListener

class ClearHistoryClickListener(private val owner: SearchFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val owner = this.owner
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click after detach fails before any dialog is built.
        val context = owner.requireContext()
        val themeResId = R.style.CustomDialog

        val dialogBuilder = MaterialAlertDialogBuilder(context, themeResId)

        dialogBuilder.setTitle(R.string.clear_all)

        val text = owner.getString(R.string.msg_delete_all_history)
        dialogBuilder.setMessage(text)

        val text2 = owner.getString(R.string.cancel)
        val listener = DismissClickListener()
        dialogBuilder.setNegativeButton(text2, listener)

        val text3 = owner.getString(R.string.confirm)
        val listener2 = ConfirmDialogClickListener(owner)
        dialogBuilder.setPositiveButton(text3, listener2)

        dialogBuilder.show()
    }
}
