/*
 * Holds a non-cancelable loading dialog built from the force-loading layout. It is created but
 * never shown here, so callers must show and dismiss it themselves.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.ui.binding.DialogForceLoadingBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.music.your.v2.R

class ForceLoadingDialog(context: Context) {

    val dialog: AlertDialog = MaterialAlertDialogBuilder(context, R.style.CustomDialog).also {
        it.setCancelable(false)
    }.setView(DialogForceLoadingBinding.inflate(LayoutInflater.from(context)).root).create()
}
