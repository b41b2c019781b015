package app.search

class RefreshStateSetter(private val fragment: RadioFragment) : (Boolean) -> Unit {
    /**
     * Shows or hides the swipe indicator, and throws if binding is null.
     */
    override fun invoke(value: Boolean) {
        fragment.binding.swipeRefresh.setRefreshing(value)
    }
}
