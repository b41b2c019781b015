/*
 * Sets the fragment's swipe-refresh indicator to the given flag, and throws if the binding is
 * null.
 */
package app.search

import app.ui.binding.FragmentRefreshBinding

class RefreshStateSetter(private val fragment: RadioFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        (fragment.binding!! as FragmentRefreshBinding).swipeRefresh.setRefreshing(value)
    }
}
