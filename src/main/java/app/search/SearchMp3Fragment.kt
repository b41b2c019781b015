/*
 * Shows song search results in a list with no header, banner or title, taking the query from the
 * "keyword" argument until search supplies a new one; tapping a row plays that song.
 */
package app.search

import android.view.View
import androidx.fragment.app.viewModels
import app.playback.PlayerCommands
import app.ui.binding.PlaylistBinding
import app.ui.list.BaseListAdapter
import app.ui.list.SongAdapter
import app.viewmodel.BaseListViewModel
import app.viewmodel.SearchMp3ViewModel
import com.box.music.io.entity.Song

class SearchMp3Fragment : BaseListFragment<Song>() {

    /**
     * Stays null until getSourceId reads the arguments or search assigns it; once search sets it,
     * that value wins over the argument.
     */
    private var keyword: String? = null
    private val viewModel: SearchMp3ViewModel by viewModels()

    override fun getTitle(): String {
        return ""
    }

    override fun isBannerEnabled(): Boolean {
        return false
    }

    override fun getCoverUrl(): String {
        return ""
    }

    override fun hasHeader(): Boolean {
        return false
    }

    override fun setupHeader() {}

    override fun createAdapter(): BaseListAdapter<Song> {
        return SongAdapter(requireContext()).apply {
            // The tapped song goes straight to PlayerCommands, with no extra screen in between.
            itemClickCallback = { PlayerCommands.playSong(it) }
        }
    }

    override fun getViewModel(): BaseListViewModel<Song> {
        return viewModel
    }

    override fun getSourceId(): String {
        if (keyword == null) {
            keyword = requireArguments().getString("keyword")
        }
        // If the argument is absent, keyword stays null, so the next call looks it up again.
        return keyword.orEmpty()
    }

    fun search(keyword: String) {
        // The empty view and the list are both hidden before the new request, so the previous
        // query's results or empty state are not shown meanwhile.
        try {
            (binding!! as PlaylistBinding).empty.root.visibility = View.GONE
            (binding!! as PlaylistBinding).recyclerView.visibility = View.GONE
            this.keyword = keyword
            // Paging restarts at 1 so the new keyword loads from its first page, not from where
            // the previous query stopped.
            viewModel.page = 1
            viewModel.requestData(keyword)
        } catch (e: Exception) {
        }
    }
}
