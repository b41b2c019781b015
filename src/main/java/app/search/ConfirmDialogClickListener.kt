package app.search

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConfirmDialogClickListener(val fragment: SearchFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.run {
            viewModelScope.launch(errorHandler) {
                clearSearchHistoryList(
                    if (clearSizeFlag == SearchFragment.All) 0 else clearSizeFlag,
                    clearTypeFlag
                )
            }
        }

    }
}
