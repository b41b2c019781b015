/*
 * Turns the virtualizer on or off from a switch, first applying the dialog's sliderTwo value as
 * its strength when switching on.
 */
package app.ui2

import android.widget.CompoundButton
import app.playback.PlayerState

internal class VirtualizerSwitchListener(
    private val owner: EqualizerDialog,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        owner.run {
            if (isChecked) {
                PlayerState.virtualizer?.setStrength((binding.sliderTwo.value.toInt()).toShort())
            }
            PlayerState.virtualizer?.setEnabled(isChecked)
        }
    }
}
