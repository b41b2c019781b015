/*
 * Shows the retry view when told true and sets it to GONE when told false, so it takes no layout
 * space.
 */
package app.search

import android.view.View
import app.ui.binding.FragmentYtMusicBinding

class RetryVisibilityObserver(private val fragment: DiscoverFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        val binding = fragment.binding as FragmentYtMusicBinding
        binding.retry.root.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
