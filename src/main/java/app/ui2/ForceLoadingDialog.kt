package app.ui2

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.ui.binding.DialogForceLoadingBinding
import com.music.your.v2.R

class ForceLoadingDialog(context: Context) {

    /**
     * Built but not shown; callers show and dismiss dialog themselves.
     */
    val dialog: AlertDialog = ka.b_2(context, R.style.CustomDialog).also {
        it.a.m = false
    }.setView(DialogForceLoadingBinding.inflate(LayoutInflater.from(context)).root).create()
}
