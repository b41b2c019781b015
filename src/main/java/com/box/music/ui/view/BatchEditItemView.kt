/*
 * Row view used in batch-edit lists. It inflates its binding into itself and reads two boolean XML
 * attributes that show or hide the top and drag buttons and the private icon. Its setters toggle
 * the checked look and attach click or touch listeners to the inner views.
 */
package com.box.music.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.di.BatchEditItemAttrs
import app.ui.binding.ViewBatchEditItemBinding

class BatchEditItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToRoot false and then added by hand, so the binding root becomes this
     * layout's child.
     */
    val binding: ViewBatchEditItemBinding = ViewBatchEditItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    ).also { addView(it.root) }

    init {
        val array = context.obtainStyledAttributes(attrs, BatchEditItemAttrs.ATTRS)
        // index 0: show the top/drag action buttons
        array.getBoolean(0, true)
            .apply { binding.top.isVisible = this;binding.drag.isVisible = this }
        // index 1: show the private icon
        array.getBoolean(1, true)
            .apply { binding.ivPrivate.isVisible = this }
        // Both attributes are read before recycling, because the typed array must not be used
        // after this call.
        array.recycle()
    }

    fun setChecked(isChecked: Boolean) {
        binding.checkBox.isChecked = isChecked
        binding.checkedBg.isVisible = isChecked
    }

    fun setTopOnClickListener(onClickListener: OnClickListener?) {
        // A null listener is ignored, so any listener already attached stays in place and is not
        // cleared.
        onClickListener?.let { binding.top.setOnClickListener(onClickListener) }
    }

    fun setActionBtnVisible(visible: Boolean) {
        binding.top.isVisible = visible
        binding.drag.isVisible = visible
    }

    fun setCheckBoxOnClickListener(onClickListener: OnClickListener?) {
        onClickListener?.let { binding.checkBox.setOnClickListener(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setDragOnTouchListener(onTouchListener: OnTouchListener?) {
        onTouchListener?.let { binding.drag.setOnTouchListener(it) }
    }
}
