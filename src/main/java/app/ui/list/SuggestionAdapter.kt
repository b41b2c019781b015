package app.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SuggestionBinding
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.music.your.v2.R

/**
 * Every item in shownItems must be a String, or the cast in onBindViewHolder fails.
 */
class SuggestionAdapter(
    context: Context,) : BaseListAdapter<String>(context) {
    /**
     * 当搜索建议被点击时触发的回调函数。
     *
     * @param suggestion 被点击的建议文本
     */
    var onSuggestionClick: ((String) -> Unit)? = null

    /** The row's and the fill icon's callbacks, under the names the click listeners read. */
    val primaryCallback: ((String) -> Unit)?
        get() = itemClickCallback
    val secondaryCallback: ((String) -> Unit)?
        get() = onSuggestionClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SuggestionBinding.bind(inflater.inflate(R.layout.item_suggestion, parent, false))
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val binding=(holder as BindingViewHolder).binding as SuggestionBinding
        val suggestion = shownItems[index] as String
        binding.tvSuggestion.text=suggestion
        // The row searches the text and the fill icon puts it in the box. Listeners are recreated on
        // every bind so a recycled row reports its current suggestion.
        binding.root.setOnClickListener(NormalClickListener {
            itemClickCallback?.invoke(suggestion)
        })

        binding.ivFill.setOnClickListener(NormalClickListener {
            onSuggestionClick?.invoke(suggestion)
        })

        // The search icon and the fill icon share one tint, read from the theme on each bind.
        val iconTint=context.getColorInt(R.attr.my_searchBarIcon)
        binding.ivSearchIcon.setImageTintList(ColorStateList.valueOf(iconTint))
        binding.ivFill.setImageTintList(ColorStateList.valueOf(iconTint))


        val textColorId = context.getColorInt(R.attr.my_titleColor)

        // 建议文本使用标题颜色
        binding.tvSuggestion.setTextColor(textColorId)

        // 2. 设置按钮背景（无边框点击效果）
        val btnBg = ContextCompat.getDrawable(context,R.drawable.selectable_item_background_borderless)
        binding.ivFill.background = btnBg

        // 3. 设置root的背景（点击效果）
        val listItemBg = ContextCompat.getDrawable(context,R.drawable.selectable_item_background)
        binding.root.background = listItemBg

    }
}
