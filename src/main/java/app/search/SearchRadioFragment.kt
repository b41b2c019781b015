/*
 * Lists radio search results as songs for a keyword taken from the fragment arguments. search()
 * can later replace that keyword. Clicks on the search view go to ActionClickListener, and each
 * new search restarts paging at page 1 before data is requested.
 */
package app.search

import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.PlaylistBinding
import app.ui.list.BaseListAdapter
import app.ui.list.SongAdapter
import app.viewmodel.SearchRadioViewModel
import com.box.music.io.entity.Song

class SearchRadioFragment : BaseListFragment<Song>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    internal val viewModel by viewModels<SearchRadioViewModel>()
    override fun getViewModel() = viewModel

    override fun getCoverUrl(): String {
        return ""
    }

    var keyword: String? = null
    override fun getSourceId(): String {
        if (keyword == null) {
            // This is a lazy one-time read. If the argument is absent, the empty string is
            // returned and the read is tried again later.
            keyword = requireArguments().getString("keyword")
        }
        return keyword ?: ""
    }

    override fun createAdapter(): BaseListAdapter<Song> {
        return SongAdapter(requireContext())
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

    override fun otherFunction() {
        (binding as PlaylistBinding).search.root.setOnClickListener(ActionClickListener(this))
    }

    fun search(keyword: String) {
        // The empty view and the list are both hidden until new results arrive. Any exception,
        // including a failed binding cast, is swallowed.
        try {
            (binding as PlaylistBinding).empty.root.visibility = View.GONE
            (binding as PlaylistBinding).recyclerView.visibility = View.GONE
            // The keyword is stored so that getSourceId returns the new search term rather than
            // the original argument.
            this.keyword = keyword
            viewModel.page = 1
            viewModel.requestData(keyword)
        } catch (e: Exception) {

        }
    }
}
