/*
 * Shows an input dialog for writing a comment on a song and keeps the binding, the dialog and both
 * buttons as fields so submission code can drive them. The buttons exist only after show(). The
 * positive button's listener is then replaced, so a tap runs DialogClickListener instead of
 * dismissing. Typing clears any input error and makes the dialog cancelable again.
 */
package app.ui2

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.box.music.io.entity.Song
import app.ui.binding.InputProgressBinding
import app.ui.dialog.AlertDialogBuilder
import app.ui.list.DismissClickListener
import com.music.your.v2.R
import kotlinx.coroutines.Job

class AddSongCommentDialog(
    val context: Context,
    val song: Song
) {

    val binding: InputProgressBinding

    val dialog: AlertDialog

    val positiveButton: Button

    val negativeButton: Button

    var job: Job? = null

    init {
        binding = InputProgressBinding.inflate(LayoutInflater.from(context))
        dialog =
            AlertDialogBuilder(context, R.style.InputDialog)
                .setTitle(context.getString(R.string.add_comment))
                .setView(binding.root)
                .setNegativeButton(R.string.cancel, DismissClickListener())
                .setPositiveButton(R.string.confirm, DismissClickListener())
                .show()

        binding.inputEdit.requestFocus()

        negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        // getButton only returns the buttons once the dialog has been shown, which is why these
        // lookups follow show().
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        // Setting the button's own click listener overrides the dialog's built-in handler, so
        // confirm no longer dismisses the dialog on its own.
        positiveButton.setOnClickListener(DialogClickListener(0, this))

        dialog.setOnDismissListener(AddCommentDismissListener(this))

        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // Any edit removes the empty-content error and undoes the setCancelable(false)
                // applied while a submission is in progress.
                binding.inputLayout.error = null
                dialog.setCancelable(true)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

    }

}
