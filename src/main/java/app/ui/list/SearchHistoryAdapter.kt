package app.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSearchHistoryBinding
import com.box.music.io.entity.SearchHistory
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.music.your.v2.R

/** Earlier search keywords: tap = search again, arrow = fill the search box, cross = delete. */
class SearchHistoryAdapter(context: Context) : BaseListAdapter<SearchHistory>(context) {
    var onItemClick: ((SearchHistory) -> Unit)? = null
    var onKeywordClick: ((SearchHistory) -> Unit)? = null
    var onDeleteClick: ((SearchHistory) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemSearchHistoryBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding as ItemSearchHistoryBinding
        val history = shownItems[position]
        binding.tvKeyword.text = history.keyword
        binding.root.setOnClickListener(NormalClickListener { onItemClick?.invoke(history) })
        binding.ivFill.setOnClickListener(NormalClickListener { onKeywordClick?.invoke(history) })
        binding.ivDelete.setOnClickListener(NormalClickListener { onDeleteClick?.invoke(history) })

        val iconTint = ColorStateList.valueOf(context.getColorInt(R.attr.my_searchBarIcon))
        binding.ivFill.imageTintList = iconTint
        binding.ivDelete.imageTintList = iconTint
        binding.tvKeyword.setTextColor(context.getColorInt(R.attr.my_titleColor))
        binding.ivFill.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)
        binding.ivDelete.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_borderless)
        binding.root.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
    }
}
