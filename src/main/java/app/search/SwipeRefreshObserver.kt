/*
 * Mirrors each received Boolean onto the owner's swipe-refresh spinner state.
 */
package app.search

class SwipeRefreshObserver(private val owner: DiscoverFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        owner.binding.swipeRefresh.isRefreshing = it
    }
}
