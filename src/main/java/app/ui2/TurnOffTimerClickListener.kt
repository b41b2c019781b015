package app.ui2

import android.content.DialogInterface
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * The sleep timer dialog's "turn off the timer" button.
 */
class TurnOffTimerClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        EventBus.getDefault().post(MessageEvent(Message.TIMER_TURN_OFF))
    }
}
