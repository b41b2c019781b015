/*
 * Sets up a search result list: the keyword argument serves as source id, SearchResultAdapter
 * renders items, and header, banner, cover and title are off or empty.
 */
package app.search

import androidx.fragment.app.viewModels
import app.ui.list.BaseListAdapter
import app.ui.list.SearchResultAdapter
import app.viewmodel.SearchPlaylistViewModel
import com.box.music.model.SearchResult

class SearchResultFragment : BaseListFragment<SearchResult>() {
    internal val viewModel: SearchPlaylistViewModel by viewModels()
    override fun getViewModel() = viewModel
    override fun hasHeader() = false
    var keyword: String? = null
    /**
     * Caches the keyword argument on first read; while it is null the arguments are reread and an
     * empty string is returned.
     */
    override fun getSourceId(): String {
        if (keyword == null) {
            keyword = requireArguments().getString("keyword")
        }
        return keyword ?: ""
    }

    override fun createAdapter(): BaseListAdapter<SearchResult> {
        return SearchResultAdapter(requireActivity())
    }

    override fun setupHeader() {
    }

    override fun getCoverUrl(): String = ""
    override fun getTitle(): String
        = ""

    override fun isBannerEnabled() = false

    override fun onDestroy() {
        // Only touches the cache reference before teardown.
        viewModel.adCache::class
        super.onDestroy()
    }
}
