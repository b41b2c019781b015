package seekbar

import com.box.music.utils.formatTime
import com.google.android.material.slider.LabelFormatter

/** The label over the player's seek bar while it is dragged: the position (ms) as a time. */
class SeekBarListener : LabelFormatter {
    override fun getFormattedValue(value: Float): String = (value.toLong() / 1000L).formatTime()
}
