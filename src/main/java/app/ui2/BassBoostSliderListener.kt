/*
 * Sends the bass-boost slider's value to the shared player effect while the user drags it, and
 * turns on the matching switch first.
 */
package app.ui2

import app.playback.PlayerState
import com.google.android.material.slider.Slider

class BassBoostSliderListener(
    private val host: EqualizerDialog
) : Slider.OnChangeListener {
    override fun onValueChange(
        o: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        val slider = o as Slider
        // Value changes made by code are ignored.
        if (fromUser) {
            if (!host.binding.switchOne.isChecked()) {
                host.binding.switchOne.setChecked(true)
            }
            val bassBoost = PlayerState.bassBoost
            if (bassBoost != null) {
                // The value is truncated rather than rounded, so 733.9 becomes strength 733.
                val strength = host.binding.sliderOne.getValue().toInt()
                bassBoost.setStrength(strength.toShort())
            }
        }
    }
}
