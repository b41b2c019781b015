/*
 * Lists song search results for the keyword passed in the fragment arguments, with no header,
 * title, banner or cover. A downloaded-song change event rebinds every row so the shown download
 * state stays current.
 */
package app.search

import androidx.fragment.app.viewModels
import app.ui.list.BaseListAdapter
import app.ui.list.SearchResultAdapter
import app.viewmodel.SearchSongViewModel
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.SearchResult

class SearchMusicFragment : BaseListFragment<SearchResult>() {
    internal val viewModel by viewModels<SearchSongViewModel>()
    override fun getViewModel() = viewModel

    override fun getCoverUrl(): String {
        return ""
    }

    var keyword: String? = null
    override fun getSourceId(): String {
        // The argument is read at most until a non-null value is cached. A missing key makes this
        // return the empty string, and the lookup is repeated on the next call.
        if (keyword == null) {
            keyword = requireArguments().getString("keyword")
        }
        return keyword ?: ""
    }

    override fun createAdapter(): BaseListAdapter<SearchResult> {
        return SearchResultAdapter(requireContext())
    }

    override fun setupHeader() {
    }

    override fun getTitle(): String {
        return ""
    }

    override fun isBannerEnabled(): Boolean {
        return false
    }

    override fun hasHeader(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only touches adCache to make sure it is set
        viewModel.adCache.javaClass
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        val message = messageEvent.message
        when (message) {
            Message.DOWNLOADED_SONG_CHANGED -> {
                // The non-null payload asks RecyclerView for a partial rebind of each row rather
                // than a full redraw.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "")
            }
            else -> {}
        }
    }

}
