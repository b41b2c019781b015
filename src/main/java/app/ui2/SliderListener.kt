package app.ui2

import com.google.android.material.slider.Slider

class SliderListener(private val owner: EqualizerDialog) : ua.a_2<Slider> {
    override fun a(slider: Slider, value: Float, fromUser: Boolean) {
        owner.binding.sliderPanel.valueText.text = value.toInt().toString()
        if (fromUser) owner.applySliderLevels()
    }
}
