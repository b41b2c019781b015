package app.playback

import android.os.CountDownTimer
import android.text.format.DateUtils
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Ticks once a second. remainingTimeLive and the settings both get the remaining milliseconds and are
 * set to zero when it finishes.
 */
class SleepTimer(private val helper: PlayerPanel, remainingMillis: Long) : CountDownTimer(remainingMillis, DateUtils.SECOND_IN_MILLIS) {

    override fun onTick(millisUntilFinished: Long) {
        helper.remainingTimeLive.value = millisUntilFinished
        SleepTimerSettings.value = millisUntilFinished
    }

    override fun onFinish() {
        helper.remainingTimeLive.value = 0L
        SleepTimerSettings.value = 0L
        EventBus.getDefault().post(MessageEvent(Message.TIMER_TURN_OFF))
        PlayerCommands.pause(false)
    }
}
