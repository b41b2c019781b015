/*
 * Shows a bottom sheet that lists radio countries, with the current one checked and scrolled into
 * view. Picking a country stores it in Radio.country, posts RADIO_COUNTRY_CHANGED and dismisses
 * the sheet.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ThumbListBinding
import app.ui.list.RadioCountryAdapter
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.Radio
import com.box.music.utils.dp
import com.box.music.utils.getScreenHeightPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus

class RadioCountryDialog(private val context: Context) {
    private val binding = ThumbListBinding.inflate(LayoutInflater.from(context))

    private val adapter = RadioCountryAdapter(context)

    init {
        // map sets checked on the items of Radio.countryList themselves and returns the same
        // objects, so only the entry matching the current country ends up checked; toMutableList
        // copies just the list.
        val countries = Radio.countryList.map {
            it.checked = it.country == Radio.country.country
            it
        }.toMutableList()
        val initialIndex = countries.indexOfFirst {
            it.checked
        }
        val dialog = BottomSheetDialog(context)
        // The list takes 60% of the screen height, e.g. a 2000 px screen gives 1200 px.
        val listHeight = (getScreenHeightPx(dialog.context) * 0.6).toInt()
        val layoutParams = binding.list.layoutParams
        layoutParams.height = listHeight
        binding.list.layoutParams = layoutParams
        adapter.itemClickCallback = {
            Radio.country = it
            EventBus.getDefault().post(MessageEvent(Message.RADIO_COUNTRY_CHANGED))
            dialog.dismiss()
        }
        adapter.setItems(countries)
        binding.list.adapter = adapter
        // The scroll runs after the adapter is attached, so the checked country is visible when
        // the sheet opens.
        binding.list.scrollToPosition(initialIndex)
        binding.image.setOnClickListener(ActionClickListener(0, dialog))
        dialog.setContentView(binding.root)
        (binding.root.parent as View).also {
            // sheet height: the list plus 50dp
            BottomSheetBehavior.from(it).setPeekHeight(50.dp(dialog.context) + listHeight)
        }
        dialog.show()
    }
}
