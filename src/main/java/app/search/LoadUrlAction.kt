/*
 * Loads the fragment's current query into its web view, and throws if the binding is null.
 */
package app.search

import app.ui.binding.FragmentBinding

class LoadUrlAction(private val fragment: YoutubeFragment) : () -> Unit {
    override fun invoke() {
        (fragment.binding!! as FragmentBinding).webView.loadUrl(fragment.query)
    }
}
