package app.search

class LoadUrlAction(private val fragment: YoutubeFragment) : () -> Unit {
    /**
     * Loads the current query URL, and throws if binding is null.
     */
    override fun invoke() {
        fragment.binding.webView.loadUrl(fragment.query)
    }
}
