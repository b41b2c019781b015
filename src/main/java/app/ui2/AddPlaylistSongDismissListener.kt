/*
 * Unregisters the given AddPlaylistSongDialog from the default EventBus when the dialog is
 * dismissed.
 */
package app.ui2

import android.content.DialogInterface
import org.greenrobot.eventbus.EventBus

class AddPlaylistSongDismissListener(private val dialog: AddPlaylistSongDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        EventBus.getDefault().unregister(dialog)
    }
}
