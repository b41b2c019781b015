/*
 * Runs on each new list of downloads: it refreshes the downloading adapter, puts the count in the
 * title of pager page 1, and shows the empty view only when the list is empty.
 */
package app.search

import android.view.View
import com.box.music.model.Downloading
import com.music.your.v2.R

internal class DownloadListUpdater(private val fragment: DownloadFragment) : (List<Downloading>) -> Unit {

    override fun invoke(songs: List<Downloading>) {
        fragment.downloadingAdapter.updateItems(songs.toMutableList())
        val adapter = fragment.pagerAdapter
        // With three downloads, the title is the downloading label followed by " 3".
        val title = fragment.getString(R.string.downloading) + " " + songs.size
        adapter.updatePageTitle(1, title)
        fragment.downloadingBinding.empty.root.visibility =
            if (songs.isEmpty()) View.VISIBLE else View.GONE
    }
}
