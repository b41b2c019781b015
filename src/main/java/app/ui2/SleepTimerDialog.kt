/*
 * Shows a sleep-timer list with 15, 30 or 45 minutes, 5, 10 or 15 songs and two custom entries,
 * plus a button that turns the timer off. Saved custom counts above zero add extra positive and
 * negative buttons. The companion functions post the chosen timer to EventBus as
 * TIMER_TIMED_MINUTES or TIMER_TIMED_SONGS, with the count in extraInt.
 */
package app.ui2

import android.content.Context
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.getValue
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

class SleepTimerDialog(context: MainActivity) {
    /**
     * Keeps the MainActivity as a plain Context for code that holds this instance.
     */
    val context: Context = context

    companion object {
        fun postMinutesTimer(minutes: Int) {
            EventBus.getDefault().post(MessageEvent(Message.TIMER_TIMED_MINUTES).also { it.extraInt = minutes })
        }

        fun postSongsTimer(songs: Int) {
            EventBus.getDefault().post(MessageEvent(Message.TIMER_TIMED_SONGS).also { it.extraInt = songs })
        }
    }

    init {
        // Order matters because the item listener gets the clicked position: positions 0–2 are
        // minute presets, 3 is custom minutes, 4–6 are song presets and 7 is custom songs.
        val items = arrayOf(
            context.getString(R.string.timing_for_minutes).format(15),
            context.getString(R.string.timing_for_minutes).format(30),
            context.getString(R.string.timing_for_minutes).format(45),
            context.getString(R.string.custom_time),
            context.getString(R.string.timing_for_songs).format(5),
            context.getString(R.string.timing_for_songs).format(10),
            context.getString(R.string.timing_for_songs).format(15),
            context.getString(R.string.custom_songs)
        )
        val view = MaterialAlertDialogBuilder(context, R.style.CustomDialog)
        view.setTitle(R.string.sleep_timer)
        // list items and their click listener
        view.setItems(items, TimerOptionClickListener(this))
        view.setNeutralButton(R.string.turn_off_the_timer, TurnOffTimerClickListener())
        // Only a stored value above zero adds a button, e.g. a saved 20 labels the positive button
        // with timing_for_minutes formatted with 20.
        val customTimedMinutes = getValue("key_custom_sleep_timer_minutes", 0)
        if (customTimedMinutes > 0) {
            val label = view.context.getString(R.string.timing_for_minutes).format(customTimedMinutes)
            // extra button for the saved custom minutes
            view.setPositiveButton(label, CustomMinutesTimerListener(this, customTimedMinutes))
        }
        val customTimedSongs = getValue("key_custom_sleep_timer_songs", 0)
        if (customTimedSongs > 0) {
            val label = view.context.getString(R.string.timing_for_songs).format(customTimedSongs)
            // extra button for the saved custom song count
            view.setNegativeButton(label, CustomSongsTimerListener(this, customTimedSongs))
        }
        view.show()
    }
}
