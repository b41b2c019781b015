/*
 * Fades the playlist header out over the first half of app-bar collapse and fades the toolbar
 * title in over the second half. The play button takes clicks only while the header alpha stays
 * above 0.5.
 */
package app.search

import app.ui.binding.PlaylistBinding
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val fragment: BaseListFragment<*>) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val binding = fragment.binding as PlaylistBinding

        val collapsingThreshold = binding.appBar.totalScrollRange * 0.5f
        // The offset runs from 0 when expanded down to minus the scroll range. For example, range
        // 400 and offset -100 give (-100+200)/200 = 0.5.
        val maxVisibleItemsHeight =
            (verticalOffset + collapsingThreshold) / (1.0f * collapsingThreshold)
        
        binding.titleView.alpha = maxVisibleItemsHeight
        binding.iconView.alpha = maxVisibleItemsHeight
        binding.subtitleView.alpha = maxVisibleItemsHeight
        binding.coverView.alpha = maxVisibleItemsHeight
        binding.playButton.alpha = maxVisibleItemsHeight
        binding.shuffleButton.alpha = maxVisibleItemsHeight
        
        binding.playButton.isClickable = maxVisibleItemsHeight > 0.5
        
        val offsetHeight = binding.appBar.totalScrollRange + verticalOffset
        val collapsedProgress = offsetHeight / (1.0f * binding.appBar.totalScrollRange)

        // Progress is 1 when expanded and 0 when collapsed, so the title alpha is 0 at half
        // collapse and 1 when fully collapsed.
        val collapsedTitleAlpha = (0.5f - collapsedProgress) / 0.5f
        binding.actionBar.title.alpha = collapsedTitleAlpha
    }
}
