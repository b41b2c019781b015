/*
 * Handles the confirm button of the cancel-favorite dialog by running CancelFavoriteCoroutine for
 * the popup menu on the IO dispatcher.
 */
package app.ui2

import android.content.DialogInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CancelFavoriteConfirmListener (private val p: PlaylistPopupMenu) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // GlobalScope is not tied to the dialog, so the work keeps running after the dialog
        // closes.
        GlobalScope.launch(Dispatchers.IO) {
            CancelFavoriteCoroutine(p)
        }
    }
}
