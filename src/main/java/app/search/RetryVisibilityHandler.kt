/*
 * Sets the visibility of the fragment's retry view root to match the boolean passed in.
 */
package app.search

import androidx.core.view.isVisible

class RetryVisibilityHandler(private val fragment: RadioFragment) :
    (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.binding.retry.root.isVisible = visible
    }
}
