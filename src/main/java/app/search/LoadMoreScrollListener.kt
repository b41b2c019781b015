/*
 * Drives paging from scroll-state changes. When the last visible row is within five positions of
 * the end, it requests the next page for the current query, unless the view model is loading or
 * has no more data.
 */
package app.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class LoadMoreScrollListener(
    private val manager: LinearLayoutManager,
    private val fragment: BaseListFragment<*>
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // With 40 items, a last visible position of 35 or higher qualifies. This runs on every
        // state change, so the check below is what skips requests while loading is set.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 5) {
            val viewModel = fragment.getViewModel()
            if (viewModel.hasMore && !viewModel.loading) {
                viewModel.requestData(viewModel.query)
            }
        }
    }
}
