/*
 * Builds a row from view_single_item and fills its icon, title and description from XML attributes
 * at construction. The binding and the icon and desc fields point at the same inflated views.
 * applyThemeColors later tints these views from the current theme's title and subtitle attributes.
 */
package com.box.music.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.SingleItemBinding

import com.box.music.utils.getColorInt
import com.music.your.v2.R
import androidx.appcompat.content.res.AppCompatResources

class SingleItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: SingleItemBinding
    var icon: ImageView
    var desc: TextView

    init {
        // Inflated without attaching, so the returned child can be added once and then handed to
        // the binding.
        var view = LayoutInflater.from(context).inflate(R.layout.view_single_item, this, false)
        addView(view)
        binding = SingleItemBinding.bind(view)
        icon = binding.icon
        desc = binding.desc
        // Attribute indices: 0 desc, 1 icon, 2 title
        context.obtainStyledAttributes(attrs, R.styleable.SingleItemView).also { array ->
            icon.setImageResource(array.getResourceId(
                1,
                R.drawable.ic_arrow_circle_up_black_24dp
            ))
            // A missing title or desc attribute reads as null and leaves that text empty; a
            // missing icon attribute falls back to ic_arrow_circle_up_black_24dp.
            binding.title.text = array.getString(2)
            binding.desc.text = array.getString(0)
            // The TypedArray must not be read after recycle.
            array.recycle()
        }
    }

    /** The theme's colours on this row (see the companion's applyThemeColors). */
    fun applyThemeColors(disableRipple: Boolean = true) = applyThemeColors(this, disableRipple, 0)

    companion object {
        /**
         * Applies the theme's title and subtitle colors and the selectable background to the item.
         */
        @JvmStatic
        fun applyThemeColors(
            singleItem: SingleItemView,
            hasNullDesc: Boolean,
            color: Int
        ) {
            var hasNullDesc = hasNullDesc
            // Bit 4 of color forces the description tint: color 4 gives 4 and 4 = 4, which is
            // nonzero. The member overload passes 0, so there only its disableRipple argument
            // decides.
            if (color and (1 shl 2) != 0) hasNullDesc = true
            // Text color
            singleItem.context.getColorInt(R.attr.my_titleColor).also { color ->
                singleItem.binding.icon.drawable.setTint(color)
                // Icon, more and title share one color; inside this block, color names the theme
                // value, not the parameter.
                singleItem.binding.more.drawable.setTint(color)
                singleItem.binding.title.setTextColor(color)
            }
            // Subtitle color
            singleItem.context.getColorInt(R.attr.my_subtitleColor).let {
                // The subtitle color is applied only when hasNullDesc is true; otherwise desc
                // keeps its current color.
                if (hasNullDesc) {
                    singleItem.binding.desc.setTextColor(it)
                }
            }

            // selectableItemBackground
            AppCompatResources.getDrawable(singleItem.context, R.drawable.selectable_item_background).also {
                // The background is replaced whatever hasNullDesc is.
                singleItem.binding.root.background = it
            }
        }
    }
}
