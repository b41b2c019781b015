package app.search

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * onRefresh casts target to MePageFragment, so any other type throws ClassCastException.
 */
class CrashlyticsRefreshHandler(private val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        with(target as MePageFragment) {
            playlistViewModel.refresh()
        }
    }
}
