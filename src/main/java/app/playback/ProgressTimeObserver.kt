/*
 * Shows observed milliseconds in the timer text as whole seconds through formatTime, so 61999
 * shows 61, and clears the text at zero.
 */
package app.playback

import com.box.music.utils.formatTime

class ProgressTimeObserver(private val helper: PlayerPanel) : (Long?) -> Unit {

    override fun invoke(time: Long?) {

        with(helper) {
            if (time != 0L) {
                binding.timerText.text = (time!! / 1000).formatTime()
            } else {
                binding.timerText.text = ""
            }
        }
    }
}
