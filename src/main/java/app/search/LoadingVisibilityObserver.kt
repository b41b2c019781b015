/*
 * Shows the fragment's loading view while the flag is true and hides it otherwise.
 */
package app.search

import android.view.View

class LoadingVisibilityObserver(private val fragment: DownloadFragment) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        fragment.binding.loading.root.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
