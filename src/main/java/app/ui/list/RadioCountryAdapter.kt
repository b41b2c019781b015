/*
 * Lists radio countries as radio-button rows that show the country name. The button is shown only
 * for the country marked checked, and clicks go to itemClickCallback.
 */
package app.ui.list

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRadioBtnBinding
import com.box.music.model.RadioNet
import com.box.music.utils.NormalClickListener

class RadioCountryAdapter(context: Context) : BaseListAdapter<RadioNet.Country>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemRadioBtnBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding as ItemRadioBtnBinding
        val country = shownItems[position]
        // isInvisible keeps the button's layout space when it is hidden, unlike a gone view.
        binding.radioBtn.isInvisible = !country.checked
        binding.title.text = country.country
        // The callback is read at click time, so one assigned after binding still fires.
        binding.root.setOnClickListener(NormalClickListener { itemClickCallback?.invoke(country) })
    }
}
