/*
 * Copies the ringtone slider's two thumb values into the dialog's start and end times and their
 * labels, for user drags only.
 */
package app.ui2

import com.box.music.utils.formatTime
import com.google.android.material.slider.RangeSlider

internal class TimeRangeChangeListener(
    private val owner: SetRingtoneDialog,
) : RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        owner.run {
            if (fromUser) {
                val starTime = slider.values[0].toLong()
                val endTime = slider.values[1].toLong()
                // Equal ends are ignored, so stored times keep the last nonzero range; e.g. thumbs
                // at 12.2 and 12.7 both truncate to 12 and are skipped.
                if (starTime != endTime) {
                    binding.subtitleText.text = starTime.formatTime()
                    binding.durationText.text = endTime.formatTime()
                    startTime = starTime
                    this.endTime = endTime
                }
            }
        }
    }
}
