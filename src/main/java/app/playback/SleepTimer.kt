package app.playback

import android.os.CountDownTimer
import android.text.format.DateUtils
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.google.android.gms.internal.ads.dj

/**
 * Ticks once a second. countDownLive and the settings both get the remaining milliseconds and are
 * set to zero when it finishes.
 */
class SleepTimer(private val helper: PlayingHelper, remainingMillis: Long) : CountDownTimer(remainingMillis, DateUtils.SECOND_IN_MILLIS) {

    override fun onTick(millisUntilFinished: Long) {
        helper.countDownLive.h(millisUntilFinished)
        SleepTimerSettings.remainingTime = millisUntilFinished
    }

    override fun onFinish() {
        helper.countDownLive.h(0L)
        SleepTimerSettings.remainingTime = 0L
        lf.c_2.b().f(MessageEvent(Message.TIMER_TURN_OFF))
        dj.k(false)
    }
}
