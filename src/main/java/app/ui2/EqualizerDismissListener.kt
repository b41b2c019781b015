/*
 * When the equalizer dialog closes, writes each effect's switch state and its setting through
 * putValue. An enabled equalizer saves its live properties string, and enabled bass boost or
 * virtualizer saves its slider value. A disabled effect saves fixed defaults instead of whatever
 * its slider or bands show. The three effects are handled independently, in the same order each
 * time.
 */
package app.ui2

import android.content.DialogInterface
import app.playback.PlayerState
import com.box.music.utils.putValue

class EqualizerDismissListener(
    private val host: EqualizerDialog
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        val binding = host.binding
        val equalizerEnabled = binding.switchTwo.isChecked()
        if (equalizerEnabled) {
            putValue("key_equalizer_enable", true)
            // PlayerState.equalizer must be set whenever the equalizer switch is on, because the
            // !! throws otherwise.
            val equalizer = PlayerState.equalizer!!
            val properties = equalizer.getProperties().toString()
            putValue("key_equalizer_properties", properties)
        } else {
            putValue("key_equalizer_enable", false)
            // When disabled, a fixed settings string is stored with all five band levels at 0.
            putValue(
                "key_equalizer_properties",
                "Equalizer;curPreset=-1;numBands=5;band1Level=0;band2Level=0;band3Level=0;band4Level=0;band5Level=0"
            )
        }
        val bassBoostEnabled = binding.switchOne.isChecked()
        if (bassBoostEnabled) {
            putValue("key_bass_boost_enable", true)
            val bassBoostStrength = binding.sliderOne.getValue()
            putValue("key_bass_boost_strength", bassBoostStrength)
        } else {
            putValue("key_bass_boost_enable", false)
            // When a switch is off, the stored strength is reset to 0.0f rather than the slider's
            // current value.
            putValue("key_bass_boost_strength", 0.0f)
        }
        val virtualizerEnabled = binding.switchThree.isChecked()
        if (virtualizerEnabled) {
            putValue("key_virtualizer_enable", true)
            val virtualizerStrength = binding.sliderTwo.getValue()
            putValue("key_virtualizer_strength", virtualizerStrength)
        } else {
            putValue("key_virtualizer_enable", false)
            putValue("key_virtualizer_strength", 0.0f)
        }
    }
}
