/*
 * Shows a non-cancelable update prompt as soon as the object is constructed. It titles the prompt
 * with the new version name, falls back to a stock message when the update text is empty, and then
 * records which version was shown and when.
 */
package app.ui2

import android.content.Context
import app.ui.list.DismissClickListener
import com.box.music.model.AppUpdate
import com.box.music.utils.putValue
import com.music.your.v2.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Dialog hiển thị khi có update mới
 */
class AppUpdateDialog(context: Context, appUpdate: AppUpdate) {
    init {
        val updateContent = appUpdate.content.ifEmpty { context.getString(R.string.msg_new_version) }
        // With cancelable off, back presses and outside taps cannot close it, so only the cancel
        // or update button ends the dialog.
        val builder = MaterialAlertDialogBuilder(context, R.style.CustomDialog)
            .setTitle(String.format(context.getString(R.string.new_version), appUpdate.versionName))
            .setMessage(updateContent)
            .setCancelable(false)
            .setNegativeButton(R.string.cancel, DismissClickListener())
            .setPositiveButton(R.string.update, AppUpdateClickListener(context, appUpdate))
            .create()
        builder.show()
        // Stored as versionCode-millis, so versionCode 42 gives a value starting with "42-" that
        // is followed by the show time.
        putValue("key_last_show_app_update_dialog_info", "${appUpdate.versionCode}-${System.currentTimeMillis()}")
    }
}
