package app.ui2

import android.content.DialogInterface
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NotificationStyle
import com.box.music.utils.putValue
import com.google.android.gms.internal.ads.zo0

class NotificationStyleConfirmListener(val dialog: NotificationStyleDialog) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // Nothing is saved or broadcast when the chosen style equals the one shown when the dialog
        // opened.
        if (dialog.selectedStyle != dialog.defaultStyle) {
            // Indices follow the dialog's item order: 0 is system style, 1 is app style.
            when (dialog.selectedStyle) {
                0 -> putValue("key_notification_style", NotificationStyle.SYSTEM.name)
                1 -> putValue("key_notification_style", NotificationStyle.APP.name)
            }

            lf.c_2.b().f(MessageEvent(Message.NOTIFICATION_CLOSE))

            if (zo0.c) {
                lf.c_2.b().f(MessageEvent(Message.NOTIFICATION_CLOSE))
            }

            lf.c_2.b().f(MessageEvent(Message.ME_FRAGMENT_CHANGED))
        }
    }
}
