/*
 * Shows the first slider's value in its label, truncated to an integer, and reapplies the levels
 * when the user moves it.
 */
package app.ui2

import com.google.android.material.slider.Slider

class Band0SliderListener(private val owner: EqualizerDialog) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        owner.binding.content.slider0.valueText.text = value.toInt().toString()
        // Values set from code only refresh the label and do not call applySliderLevels.
        if (fromUser) owner.applySliderLevels()
    }
}
