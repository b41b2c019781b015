/*
 * Shows the soft keyboard for the search field when it gains focus and hides it when focus is
 * lost, using the owner's input manager.
 */
package app.search

import android.view.View

class SearchFocusListener(private val owner: BaseSearchFragment<*>) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val owner = this.owner
        if (hasFocus) {
            // On gaining focus, nothing happens unless the input method manager reports that it is
            // active.
            if (owner.inputManager.isActive) {
                owner.inputManager.showSoftInput(owner.etSearch, 0)
            }
        }
        else {
            owner.inputManager.hideSoftInputFromWindow(owner.etSearch.windowToken, 0)
        }
    }
}
