/*
 * Scrolls whichever list the download pager is showing back to its first item on click.
 */
package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentDownloadBinding
import com.box.music.ui.view.ScrollAnimationRecyclerView

class ScrollToTopClickListener(
    private val owner: DownloadFragment,
    private val rvDownloaded: ScrollAnimationRecyclerView,
    private val rvDownloading: RecyclerView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.binding.viewPager.apply {
            // Page 0 holds the downloaded list; any other page index scrolls the downloading list.
            if (currentItem == 0) {
                rvDownloaded.smoothScrollToPosition(0)
            } else {
                rvDownloading.smoothScrollToPosition(0)
            }
        }
    }
}
