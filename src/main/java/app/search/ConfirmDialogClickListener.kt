/*
 * On a dialog click, launches ClearSearchHistoryJob in the search view model's scope and routes
 * failures to its errorHandler, so the job is tied to the view model rather than the dialog.
 */
package app.search

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.viewmodel.ClearSearchHistoryJob
import kotlinx.coroutines.launch

class ConfirmDialogClickListener(val fragment: SearchFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.run {
            viewModelScope.launch(errorHandler) {
                ClearSearchHistoryJob().run()
            }
        }

    }
}
