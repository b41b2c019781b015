/*
 * Builds and shows a feedback input dialog as soon as it is constructed, with cancel, confirm and
 * send-by-email buttons. The confirm and email listeners receive the input binding and this
 * instance, so they work on the same text field.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.SingleInputBinding
import app.ui.list.DismissClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.music.your.v2.R

class FeedbackDialog(val context: Context) {

    init {
        val input = SingleInputBinding.inflate(LayoutInflater.from(context))
        input.inputEdit.requestFocus()

        val builder = MaterialAlertDialogBuilder(context, R.style.InputDialog)
        builder.setTitle(R.string.feedback)
        builder.setMessage(R.string.feedback_by_email)
        builder.setView(input.root)
            .setNegativeButton(R.string.cancel, DismissClickListener())
            .setPositiveButton(R.string.confirm, FeedbackSubmitListener(input, this))
            .also { it.setNeutralButton(R.string.send_by_email, FeedbackSendListener(input, this)) }
            .show()
    }
}
