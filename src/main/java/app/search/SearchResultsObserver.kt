/*
 * Shows a new playlist result list in the panel: either the results or the empty view, with the
 * web view and loader hidden and the account button shown. It then sets the count, updates the
 * adapter items and calls the fragment's follow-up hook.
 */
package app.search

import android.view.View
import app.ui.binding.PanelBinding
import com.box.music.model.PlaylistInfo

class SearchResultsObserver(private val fragment: DialogHostFragment) : Function1<List<PlaylistInfo>, Unit> {
    override fun invoke(results: List<PlaylistInfo>) {
        val binding = fragment.binding as PanelBinding
        
        binding.resultContainer.visibility = if (results.size > 0) View.VISIBLE else View.GONE
        binding.empty.root.visibility = if (results.size == 0) View.VISIBLE else View.GONE
        binding.actionBar.toolbarChangeAccount.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        binding.loading.root.visibility = View.GONE
        
        binding.resultCount.text = results.size.toString()
        fragment.adapter.updateItems(results)
        fragment.onResultsUpdated()
    }
}
