/*
 * Lets subclasses implement only onPageSelected, because both scroll callbacks are final no-ops
 * that cannot be overridden.
 */
package app.ui

import androidx.viewpager.widget.ViewPager

abstract class PageChangeListener : ViewPager.OnPageChangeListener {
    final override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No-op
    }

    final override fun onPageScrollStateChanged(state: Int) {
        // No-op
    }
}
