/*
 * Turns the picker's time into sleep timer minutes, or switches the timer off for 00:00.
 */
package app.playback

import android.view.View
import com.box.music.utils.SleepTimerMode
import com.box.music.utils.putValue

class SleepTimerClick(val dialog: com.google.android.material.timepicker.MaterialTimePicker, val controller: PlayerPanel) : View.OnClickListener {

    override fun onClick(v: View) {
        val hour = dialog.hour % 24
        val minute = dialog.minute

        if (hour == 0 && minute == 0) {
            controller.turnOffSleepTimer()
        } else {
            // For example, 1:30 gives 90 minutes, which is also saved as the custom timer value.
            val minutes = hour * 60 + minute
            controller.startSleepTimer(minutes, SleepTimerMode.MINUTES)
            putValue("key_custom_sleep_timer_minutes", minutes)
        }
    }
}
