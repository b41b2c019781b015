/*
 * Validates and submits the comment typed in AddSongCommentDialog. Empty trimmed text only shows
 * an error. Otherwise the input and both buttons are disabled, progress is shown and the dialog
 * made non-cancelable before AddSongCommentCoroutine runs on the IO dispatcher.
 */
package app.ui2

import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SubmitCommentCoroutine(dialog: AddSongCommentDialog) {

    // Null text ends the call without any feedback.
    val commentText = dialog.binding.inputEdit.text?.toString()?.trim() ?: return

    if (commentText.isEmpty()) {
        dialog.binding.inputLayout.error =
            dialog.context.getString(R.string.msg_content_empty)
    } else {
        // 显示进度
        dialog.binding.inputEdit.isEnabled = false
        dialog.positiveButton.isEnabled = false
        dialog.negativeButton.isEnabled = false
        dialog.binding.progressBar.show()


        dialog.binding.inputLayout.error = null
        dialog.binding.inputLayout.setEndIconVisible(false)
        // Blocks back and outside taps while the request runs; typing restores cancelability.
        dialog.dialog.setCancelable(false)


        withContext(Dispatchers.IO) {
            AddSongCommentCoroutine(dialog, commentText)
        }
    }
}
