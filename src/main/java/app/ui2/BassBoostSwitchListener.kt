/*
 * Turns the bass boost effect on or off from a switch, first applying the dialog's sliderOne value
 * as its strength when switching on.
 */
package app.ui2

import android.widget.CompoundButton
import app.playback.PlayerState

internal class BassBoostSwitchListener(
    private val owner: EqualizerDialog,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        owner.run {
            if (isChecked) {
                PlayerState.bassBoost?.setStrength((binding.sliderOne.value.toInt()).toShort())
            }
            PlayerState.bassBoost?.setEnabled(isChecked)
        }
    }
}
