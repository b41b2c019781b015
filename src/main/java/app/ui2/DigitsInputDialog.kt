/*
 * Builds and shows a titled dialog with a text field that accepts only digits, and hands a valid
 * number to onConfirm. The public fields (context, onConfirm, binding, dialog) are what
 * DigitsConfirmClickListener reads, so they must be set before that listener is attached. Both
 * buttons first get DismissClickListener, but the positive button's handler is then replaced after
 * show() so that validation decides when to dismiss.
 */
package app.ui2

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TextInputBinding
import app.ui.list.DismissClickListener
import com.box.music.ui.activity.MainActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.music.your.v2.R

class DigitsInputDialog(
    context: MainActivity,
    title: String,
    onConfirm: (Int) -> Unit
) {
    val context: Context = context
    val onConfirm: (Int) -> Unit = onConfirm
    val binding: TextInputBinding
    val dialog: androidx.appcompat.app.AlertDialog

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_digits_input, null, false)
        // Each lookup fails at once if the layout lacks the id, and the message names the missing
        // resource.
        val inputEdit = androidx.viewbinding.ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_digits)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(R.id.et_digits)
            )
        val inputLayout = androidx.viewbinding.ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_digits)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(R.id.til_digits)
            )
        // The cast throws if the layout's root is not a ConstraintLayout.
        binding = TextInputBinding(
            view as ConstraintLayout,
            inputEdit,
            inputLayout
        )

        val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.InputDialog)
        builder.setTitle(title)
            .setView(binding.root as ConstraintLayout)
            .setNegativeButton(R.string.cancel, DismissClickListener())
            .setPositiveButton(R.string.confirm, DismissClickListener())

        // show() must come before getButton, because an AlertDialog creates its buttons only when
        // shown.
        dialog = builder.show()
        binding.inputEdit.requestFocus()
        binding.inputEdit.setFilters(arrayOf<InputFilter>(DigitsOnlyFilter()))

        // replace the positive button's click handling so that invalid input keeps the dialog open
        val positiveButton = dialog.getButton(-1)
        // A listener set directly on the button bypasses AlertDialog's own handling, which would
        // otherwise run DismissClickListener and close the dialog.
        positiveButton.setOnClickListener(
            DigitsConfirmClickListener(this)
        )
    }
}
