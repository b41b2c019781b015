/*
 * Builds and shows a bottom sheet that controls the shared PlayerState.equalizer along with bass
 * boost and virtualizer settings, restoring switch states and strengths from stored values.
 * PlayerState.equalizer must be non-null before construction, because init dereferences it with
 * !!. Each listener is constructed with this instance, giving it access to the binding and to
 * applySliderLevels and syncSlidersFromEqualizer. These two methods convert between slider units
 * and equalizer band levels in opposite directions.
 */
package app.ui2

import android.media.audiofx.Equalizer
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import app.playback.PlayerState
import app.ui.binding.SettingsBinding
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.getScreenHeightPx
import com.box.music.utils.getValue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.music.your.v2.R

class EqualizerDialog(val context: MainActivity) {

    val binding: SettingsBinding
    /**
     * Index i holds the name of preset i, so a non-negative curPreset can index it directly.
     */
    private val presetNames = ArrayList<String>()

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_audio_effect, null, false)
        this.binding = SettingsBinding.bind(view)

        // The dialog is local; after init, only the close and dismiss listeners keep a reference
        // to it.
        val dialog = BottomSheetDialog(context)
        binding.close.setOnClickListener(SheetCloseClickListener(dialog))

        for (i in 0 until PlayerState.equalizer!!.numberOfPresets) {
            presetNames.add(PlayerState.equalizer!!.getPresetName(i.toShort()))
        }
        val customLocalAdapter = ArrayAdapter(
            dialog.context,
            R.layout.item_equalizer,
            presetNames
        )
        binding.dropdown.setAdapter(customLocalAdapter)
        binding.dropdown.setOnItemClickListener(EqualizerPresetClickListener(this))

        // Stored strengths are restored before the slider change listeners are added at the end of
        // init.
        binding.sliderOne.setValue(getValue("key_bass_boost_strength", 0f))
        binding.sliderTwo.setValue(getValue("key_virtualizer_strength", 0f))

        binding.content.slider0.slider.addOnChangeListener(Band0SliderListener(this))
        binding.content.slider1.slider.addOnChangeListener(Band1SliderListener(this))
        binding.content.slider2.slider.addOnChangeListener(Band2SliderListener(this))
        binding.content.slider3.slider.addOnChangeListener(Band3SliderListener(this))
        binding.content.slider4.slider.addOnChangeListener(Band4SliderListener(this))

        binding.switchTwo.apply {
            // isChecked is restored before the checked-change listener is attached, so loading the
            // saved state does not reach EqualizerSwitchListener.
            isChecked = getValue("key_equalizer_enable", false)
            if (isChecked) {
                val preset = PlayerState.equalizer?.properties?.curPreset
                if (preset != null) {
                    // A curPreset of -1 means the bands hold custom levels rather than a named
                    // preset, which is also what applySliderLevels writes.
                    if (preset.toInt() != -1) {
                        binding.dropdown.setText(presetNames[preset.toInt()], false)
                    } else {
                        binding.dropdown.setText(this.context.getString(R.string.customize), false)
                    }
                }
                syncSlidersFromEqualizer()
            }
            setOnCheckedChangeListener(EqualizerSwitchListener(this@EqualizerDialog))
        }

        binding.switchOne.apply {
            isChecked = getValue("key_bass_boost_enable", false)
            setOnCheckedChangeListener(BassBoostSwitchListener(this@EqualizerDialog))
        }

        binding.switchThree.apply {
            isChecked = getValue("key_virtualizer_enable", false)
            setOnCheckedChangeListener(VirtualizerSwitchListener(this@EqualizerDialog))
        }

        binding.sliderOne.addOnChangeListener(BassBoostSliderListener(this))
        binding.sliderTwo.addOnChangeListener(VirtualizerSliderListener(this))

        dialog.setOnDismissListener(EqualizerDismissListener(this))
        dialog.setContentView(binding.root)
        // The behavior comes from the root's parent, which exists only after setContentView has
        // run.
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(
            binding.root.parent as View
        )
        // Setting the peek height to the screen height makes the collapsed sheet show as much
        // content as the screen can hold.
        bottomSheetBehavior.setPeekHeight(getScreenHeightPx(dialog.context))
        dialog.show()
    }

    /**
     * Writes the five slider positions to the equalizer as a custom setting. If the equalizer
     * switch is off, turning it on fires EqualizerSwitchListener first. toInt truncates before
     * scaling, so a slider at -7.6 gives -700.
     */
    fun applySliderLevels() {
        if (!binding.switchTwo.isChecked) {
            binding.switchTwo.isChecked = true
        }
        binding.dropdown.setText(context.getString(R.string.customize), false)
        // Slider values are scaled by 100 to get the equalizer's millibel band levels
        val settings = Equalizer.Settings().apply {
            curPreset = -1
            // The band count is fixed at five to match the five sliders.
            numBands = 5
            bandLevels = shortArrayOf(
                (binding.content.slider0.slider.getValue().toInt() * 100).toShort(),
                (binding.content.slider1.slider.getValue().toInt() * 100).toShort(),
                (binding.content.slider2.slider.getValue().toInt() * 100).toShort(),
                (binding.content.slider3.slider.getValue().toInt() * 100).toShort(),
                (binding.content.slider4.slider.getValue().toInt() * 100).toShort()
            )
        }
        // Assigning properties applies every band level in a single call.
        PlayerState.equalizer!!.properties = settings
        PlayerState.equalizer!!.enabled = true
    }

    /**
     * Reverses the scaling in applySliderLevels. Integer division truncates toward zero, so a
     * level of -250 becomes slider value -2.
     */
    fun syncSlidersFromEqualizer() {
        val bands = ArrayList<Int>()
        for (i in 0 until 5) {
            bands.add(PlayerState.equalizer!!.getBandLevel(i.toShort()) / 100)
        }
        binding.content.slider0.slider.setValue(bands[0].toFloat())
        binding.content.slider1.slider.setValue(bands[1].toFloat())
        binding.content.slider2.slider.setValue(bands[2].toFloat())
        binding.content.slider3.slider.setValue(bands[3].toFloat())
        binding.content.slider4.slider.setValue(bands[4].toFloat())
    }
}
