/*
 * On confirm, parses the dialog's text as an Int. If parsing fails, an error is set on the field
 * and the dialog stays open; otherwise the number goes to onConfirm and the dialog is dismissed.
 */
package app.ui2

import android.view.View
import com.music.your.v2.R

class DigitsConfirmClickListener(
    private val host: DigitsInputDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = host.binding
        // This is null for empty text or for values past the Int range, such as 3000000000.
        val digits = binding.inputEdit.getText().toString().toIntOrNull()
        if (digits == null) {
            val errorText = host.context.getString(R.string.enter_digits)
            binding.inputLayout.setError(errorText)
            return
        }
        host.onConfirm(digits)
        host.dialog.dismiss()
    }
}
