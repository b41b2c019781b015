/*
 * Runs the view model's delete on the batch-edit fragment's adapter items.
 */
package app.search

import android.content.DialogInterface

class ConfirmDeleteListener(private val fragment: SongBatchEditFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        fragment.viewModel.delete(fragment.adapter.items)
    }
}
