/*
 * Handles the result of a WebView JavaScript evaluation for a DialogHostFragment, but never reads
 * the value it receives. If the url this callback was made for matches the fragment's current
 * searchUrl and the saved page text holds a grid playlist entry, it hides the WebView, shows the
 * loading view and has the view model parse that text. Otherwise it shows the WebView and hides
 * the loading view.
 */
package app.search

import android.view.View
import android.webkit.ValueCallback
import app.ui.binding.YoutubeBinding

class PageResultCallback(
    private val owner: DialogHostFragment,
    private val url: String
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        val fragment = owner
        val url = this.url
        val searchUrl = fragment.searchUrl

        if (url == searchUrl) {
            // The match needs the key with its surrounding double quotes, as in
            // "gridPlaylistRenderer":{...}, so the bare word alone does not count.
            if (fragment.savedQuery.contains("\"gridPlaylistRenderer\"")) {
                val binding = fragment.binding!! as YoutubeBinding
                binding.webView.visibility = View.GONE

                val loadingBinding = fragment.binding!! as YoutubeBinding
                loadingBinding.loading.root.visibility = View.VISIBLE

                val viewModel = fragment.getViewModel()
                val pageResponse = fragment.savedQuery
                viewModel.parsePage(pageResponse)
            } else {
                val binding = fragment.binding!! as YoutubeBinding
                binding.webView.visibility = View.VISIBLE

                val loadingBinding = fragment.binding!! as YoutubeBinding
                loadingBinding.loading.root.visibility = View.GONE
            }
        } else {
            val binding = fragment.binding!! as YoutubeBinding
            binding.webView.visibility = View.VISIBLE

            val loadingBinding = fragment.binding!! as YoutubeBinding
            loadingBinding.loading.root.visibility = View.GONE

            // A callback whose url no longer matches the current searchUrl reloads the current
            // searchUrl.
            fragment.loadPage(searchUrl)
        }
    }
}
