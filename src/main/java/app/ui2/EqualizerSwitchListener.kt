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
                settings.bandLevels = shortArrayOf(
                    (binding.bands.band1.slider.value.toInt() * 100).toShort(),
                    (binding.bands.band2.slider.value.toInt() * 100).toShort(),
                    (binding.bands.band3.slider.value.toInt() * 100).toShort(),
                    (binding.bands.band4.slider.value.toInt() * 100).toShort(),
                    (binding.bands.band5.slider.value.toInt() * 100).toShort()
                )
                PlayerState.equalizer?.properties = settings
            }
            PlayerState.equalizer?.setEnabled(isChecked)
        }
    }
}
