package app.ui

import com.google.android.material.tabs.TabLayout

open class TabSelectionListener : TabLayout.d_2 {
    override fun b(tab: TabLayout.g_2) {
        // No-op
    }
    final override fun c(tab: TabLayout.g_2?) {
        // No-op
    }
}
