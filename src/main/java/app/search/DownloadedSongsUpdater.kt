/*
 * Receives the downloaded items and loads them into the downloaded list. It puts the song count in
 * the first pager title, toggles the empty view, and reapplies the search keywords while search is
 * visible.
 */
package app.search

import android.view.View.GONE
import android.view.View.VISIBLE
import com.box.music.model.MultiTypeItem
import com.music.your.v2.R

class DownloadedSongsUpdater(private val fragment: DownloadFragment) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val songs = p1 as List<MultiTypeItem>
        val adapter = fragment.downloadedAdapter
        adapter.updateItems(songs.toMutableList())
        val pagerAdapter = fragment.pagerAdapter
        // The count covers only what extractSongs returns. For example, 5 items of which 3 are
        // songs gives the downloaded label followed by 3.
        val s = "${fragment.getString(R.string.downloaded)} ${fragment.viewModel.extractSongs(songs).size}"
        // The first page shows the downloaded count in its title
        if (pagerAdapter.pageTitles.size > 0) {
            pagerAdapter.pageTitles[0] = s
            pagerAdapter.notifyDataSetChanged()
        }
        fragment.downloadedBinding.empty.root.visibility = if (songs.isNotEmpty()) GONE else VISIBLE
        if (fragment.searchVisible) {
            fragment.downloadedAdapter.filter(fragment.keywords)
        }
    }
}
