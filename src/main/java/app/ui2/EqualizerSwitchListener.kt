/*
 * Enables or disables the shared equalizer from a switch; when switching on, it first builds new
 * settings from the current preset and band count plus five band levels read from the dialog's
 * sliders.
 */
package app.ui2

import android.media.audiofx.Equalizer
import android.widget.CompoundButton
import app.playback.PlayerState

internal class EqualizerSwitchListener(
    private val owner: EqualizerDialog,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        owner.run {
            if (isChecked) {
                val settings = Equalizer.Settings()
                settings.curPreset = PlayerState.equalizer!!.properties.curPreset
                settings.numBands = PlayerState.equalizer!!.properties.numBands
                // Slider values are scaled by 100 into millibels, e.g. a slider at 5 becomes level
                // 500; exactly five levels are set whatever numBands is.
                settings.bandLevels = shortArrayOf(
                    (binding.content.slider0.slider.value.toInt() * 100).toShort(),
                    (binding.content.slider1.slider.value.toInt() * 100).toShort(),
                    (binding.content.slider2.slider.value.toInt() * 100).toShort(),
                    (binding.content.slider3.slider.value.toInt() * 100).toShort(),
                    (binding.content.slider4.slider.value.toInt() * 100).toShort()
                )
                PlayerState.equalizer?.properties = settings
            }
            PlayerState.equalizer?.setEnabled(isChecked)
        }
    }
}
