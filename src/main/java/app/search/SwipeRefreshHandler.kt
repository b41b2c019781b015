/*
 * A swipe-to-refresh gesture asks the radio view model to refresh.
 */
package app.search

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshHandler(private val fragment: RadioFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.refresh()
    }
}
