/*
 * Mirrors a loading flag onto the owner's swipe-refresh spinner.
 */
package app.search

class RefreshObserver(val owner: MePageFragment): (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        owner.binding.swipeRefresh.isRefreshing = isLoading
    }
}
