/*
 * Sends the virtualizer slider's value to the shared player effect while the user drags it, and
 * turns on the matching switch first.
 */
package app.ui2

import app.playback.PlayerState
import com.google.android.material.slider.Slider

class VirtualizerSliderListener(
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
            if (!host.binding.switchThree.isChecked()) {
                host.binding.switchThree.setChecked(true)
            }
            val virtualizer = PlayerState.virtualizer
            if (virtualizer != null) {
                // The value is truncated rather than rounded, so 500.8 becomes strength 500.
                val strength = host.binding.sliderTwo.getValue().toInt()
                virtualizer.setStrength(strength.toShort())
            }
        }
    }
}
