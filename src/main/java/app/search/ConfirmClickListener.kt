/*
 * Dialog button handler that launches ClearNotCompleteTaskJob on the IO dispatcher.
 */
package app.search

import android.content.DialogInterface
import app.viewmodel.ClearNotCompleteTaskJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConfirmClickListener(private val owner: DownloadFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        owner.viewModel.let {
            // GlobalScope lets the job outlive the dialog and fragment; `this` is the new
            // coroutine's scope, and the pressed button is ignored.
            GlobalScope.launch(Dispatchers.IO) { ClearNotCompleteTaskJob().run(this) }
        }
    }
}
