package app.ui

import androidx.viewpager.widget.ViewPager

open class PageChangeListener : ViewPager.i_2 {
    final override fun a(position: Int, positionOffset: Float) {
        // No-op
    }

    final override fun onPageScrollStateChanged(state: Int) {
        // No-op
    }
}
