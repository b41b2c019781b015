package app.ui2

import android.content.DialogInterface
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Confirms the remove-ads row: asks for the rewarded video that removes the ads.
 */
class RemoveAdConfirmListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        EventBus.getDefault().post(MessageEvent(Message.SHOW_REWARDED_AD))
    }
}
