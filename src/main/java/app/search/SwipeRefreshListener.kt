/*
 * Stops the refresh spinner as soon as a pull-to-refresh begins; nothing is reloaded here.
 */
package app.search

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener(
    private val fragment: BaseListFragment<*>,
    private val refreshLayout: SwipeRefreshLayout
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        refreshLayout.isRefreshing = false
    }
}
