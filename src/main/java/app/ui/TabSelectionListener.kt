/*
 * Lets subclasses implement only onTabSelected. Unselection is a no-op they may override, but
 * reselection is final and always ignored.
 */
package app.ui

import com.google.android.material.tabs.TabLayout

abstract class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {
        // No-op
    }
    final override fun onTabReselected(tab: TabLayout.Tab) {
        // No-op
    }
}
