/*
 * Turns the index of the sleep-timer option picked in a dialog list into a timer event. Indices 0
 * to 2 start minute timers, 4 to 6 start song-count timers, and 3 and 7 ask for a custom value.
 */
package app.ui2

import android.content.DialogInterface
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

class TimerOptionClickListener(private val owner: SleepTimerDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any other index does nothing, because this when has no else branch.
        when (which) {
            0 -> SleepTimerDialog.postMinutesTimer(15)
            1 -> SleepTimerDialog.postMinutesTimer(30)
            2 -> SleepTimerDialog.postMinutesTimer(45)
            3 -> EventBus.getDefault().post(MessageEvent(Message.TIMER_CUSTOM_TIME))

            4 -> SleepTimerDialog.postSongsTimer(5)
            5 -> SleepTimerDialog.postSongsTimer(10)
            6 -> SleepTimerDialog.postSongsTimer(15)
            7 -> EventBus.getDefault().post(MessageEvent(Message.TIMER_CUSTOM_SONGS))
        }
    }
}
