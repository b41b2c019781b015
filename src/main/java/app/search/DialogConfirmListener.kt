/*
 * A dialog button listener that ignores which button was pressed and forwards the confirmation to
 * the owner's playlistViewModel.
 */
package app.search

import android.content.DialogInterface

class DialogConfirmListener(private val owner: MePageFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val defaultMode = MePageFragment.defaultMode
        owner.playlistViewModel.onDialogConfirmed()
    }
}
