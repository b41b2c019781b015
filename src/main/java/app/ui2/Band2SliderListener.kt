/*
 * Shows the second band slider's value, cut to a whole number, in its label, and applies the
 * levels only after changes the user makes.
 */
package app.ui2

import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider

class Band2SliderListener (private val d: EqualizerDialog) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val level = value.toInt()
        d.binding.content.slider2.valueText.text = level.toString()
        // Changes made from code only refresh the label, so setting sliders programmatically does
        // not apply the levels again.
        if (fromUser) {
            d.applySliderLevels()
        }
    }
}
