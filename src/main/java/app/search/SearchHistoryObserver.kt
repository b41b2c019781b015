package app.search

import com.box.music.io.entity.SearchHistory

internal class SearchHistoryObserver(private val fragment: SearchFragment) : (List<SearchHistory>?) -> Unit {

    override fun invoke(list: List<SearchHistory>?) {
        val fragment = this.fragment
        val binding = fragment.binding!!
        val searchHistoryContainer = binding.searchHistoryContainer
        val items = list!!
        searchHistoryContainer.visibility = if (items.isNotEmpty()) 0 else 8
        fragment.searchHistoryAdapter.setItems(items.toList())
    }
}
