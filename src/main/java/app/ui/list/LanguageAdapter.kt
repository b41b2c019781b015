/*
 * Binds language rows from a list of Language items. It shows a radio mark only on checked items,
 * and a tap on a row passes that item to the adapter's item click callback.
 */
package app.ui.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.box.music.databinding.ItemRadioBtnBinding
import com.box.music.model.Language
import com.box.music.utils.NormalClickListener

class LanguageAdapter(context: Context) : BaseListAdapter<Language>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        val binding = holder.viewBinding as ItemRadioBtnBinding
        val item = shownItems[position] as Language

        // INVISIBLE rather than GONE keeps the mark's space, so titles line up whether a row is
        // checked or not.
        binding.radioBtn.visibility = if (!item.checked) View.INVISIBLE else View.VISIBLE
        binding.title.text = item.language

        binding.root.setOnClickListener(NormalClickListener {
            itemClickCallback?.invoke(item)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(ItemRadioBtnBinding.inflate(inflater, parent))
    }
}
