/*
 * Shows the search history container only when the stored history list is non-empty, and passes
 * its SearchHistory entries to the history adapter.
 */
package app.search

import android.view.View
import com.box.music.io.entity.SearchHistory

internal class SearchHistoryObserver(private val fragment: SearchFragment) : (List<*>?) -> Unit {

    override fun invoke(list: List<*>?) {
        val fragment = this.fragment
        val binding = fragment.binding!!
        val searchHistoryContainer = binding.searchHistoryContainer
        // A null list or null binding throws NullPointerException, so this must only fire while
        // the view exists.
        val items = list!!
        searchHistoryContainer.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        // Entries of any other type are dropped silently by the filter.
        fragment.searchHistoryAdapter.updateItems(items.filterIsInstance<SearchHistory>())
    }
}
