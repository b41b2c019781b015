/*
 * Unregisters the play queue dialog from the default EventBus once it is dismissed.
 */
package app.ui2

import android.content.DialogInterface
import org.greenrobot.eventbus.EventBus

class PlayQueueDismissListener(private val owner: PlayQueueDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) = EventBus.getDefault().unregister(owner)
}
