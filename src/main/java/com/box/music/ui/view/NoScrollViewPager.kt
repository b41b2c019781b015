/*
 * Keeps the pager from reacting to swipes, so pages change only from code.
 */
package com.box.music.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

// ViewPager that ignores all touch input
class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Never intercepting leaves touches to the pages' child views.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?) = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) = false
}
