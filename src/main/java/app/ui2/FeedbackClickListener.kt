/*
 * Opens a new FeedbackDialog in the rating dialog's context when the button is clicked.
 */
package app.ui2

import android.content.DialogInterface

class FeedbackClickListener(private val dialog: RatingDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        FeedbackDialog(dialog.context)
    }
}
