/*
 * Applies a tapped list row as an equalizer preset, with the row position used as the preset
 * number (row 2 gives preset 2). It turns on the switch and the equalizer, then calls
 * host.syncSlidersFromEqualizer once the preset is in place.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView
import app.playback.PlayerState

class EqualizerPresetClickListener(
    private val host: EqualizerDialog
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        host.binding.switchTwo.setChecked(true)
        val equalizer = PlayerState.equalizer!!
        equalizer.usePreset(position.toShort())
        val equalizer2 = PlayerState.equalizer!!
        equalizer2.setEnabled(true)
        host.syncSlidersFromEqualizer()
    }
}
