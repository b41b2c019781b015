/*
 * Sends feedback from a dialog: on a button click it reads the single input field, trims it, and
 * only sends when text remains.
 */
package app.ui2

import android.content.DialogInterface
import app.ui.binding.SingleInputBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FeedbackSubmitListener(
    private val binding: SingleInputBinding,
    private val owner: FeedbackDialog,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val text = binding.inputEdit.text?.toString() ?: return
        val cleaned = text.trim().toString()
        if (cleaned.isNotEmpty()) {
            // GlobalScope on the IO dispatcher keeps the send off the main thread and independent
            // of the dialog's lifetime.
            GlobalScope.launch(Dispatchers.IO) {
                FeedbackSendTask(cleaned).send()
            }
        }
    }
}
