/*
 * Applies the style chosen in NotificationStyleDialog when confirm is tapped, and does nothing if
 * the choice equals the style the dialog opened with. The new name is stored under
 * key_notification_style, then NOTIFICATION_CLOSE and ME_FRAGMENT_CHANGED events are posted.
 */
package app.ui2

import android.content.DialogInterface
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.player.PlayerNotifications
import com.box.music.utils.NotificationStyle
import com.box.music.utils.putValue
import org.greenrobot.eventbus.EventBus

class NotificationStyleConfirmListener(val dialog: NotificationStyleDialog) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        if (dialog.selectedStyle != dialog.defaultStyle) {
            // Index 0 maps to SYSTEM and 1 to APP, matching the dialog's items order; any other
            // index stores nothing.
            when (dialog.selectedStyle) {
                0 -> putValue("key_notification_style", NotificationStyle.SYSTEM.name)
                1 -> putValue("key_notification_style", NotificationStyle.APP.name)
            }

            EventBus.getDefault().post(MessageEvent(Message.NOTIFICATION_CLOSE))

            if (PlayerNotifications.serviceInForeground) {
                EventBus.getDefault().post(MessageEvent(Message.NOTIFICATION_CLOSE))
            }

            EventBus.getDefault().post(MessageEvent(Message.ME_FRAGMENT_CHANGED))
        }
    }
}
