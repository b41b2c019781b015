/*
 * Switches the search screen between typing mode and results as the search field gains or loses
 * focus. Gaining focus shows the keyboard, the delete icon and the suggestion or quick-search
 * panel; losing focus hides the keyboard.
 */
package app.search

import android.view.View
import android.view.View.GONE
import android.view.View.OnFocusChangeListener
import android.view.View.VISIBLE
import android.view.WindowManager
import app.ui.binding.SearchBinding

class SuggestionsFocusListener(val fragment: SearchFragment) : OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val inputManager = fragment.inputManager
            // On focus gain, nothing changes unless the input method manager reports that it is
            // active.
            if (inputManager.isActive) {
                fragment.inputManager.showSoftInput(fragment.etSearch, 0)
                fragment.suggestionsShowing = true

                val window = fragment.requireActivity().window
                // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard
                // appears.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

                val ivDelete = (fragment.binding as SearchBinding).ivDelete

                val query = fragment.etSearch.text.toString()
                // The delete icon is shown only when the field holds text; a query of length zero
                // gives GONE.
                ivDelete.setVisibility(if (query.length > 0) VISIBLE else GONE)

                val suggestionContainer = (fragment.binding as SearchBinding).suggestionContainer
                if (!fragment.suggestionAdapter.shownItems.isEmpty()) {
                    suggestionContainer.setVisibility(VISIBLE)
                } else {
                    suggestionContainer.setVisibility(GONE)
                }

                // Quick search is shown only while there are no suggestions
                (fragment.binding as SearchBinding).quickSearchContainer.setVisibility((if (fragment.suggestionAdapter.shownItems.isEmpty()) VISIBLE else GONE))

                (fragment.binding as SearchBinding).resultContainer.setVisibility(GONE)
            }
        } else {
            // Hiding the keyboard on focus loss does not depend on isActive.
            fragment.inputManager.hideSoftInputFromWindow(fragment.etSearch.getWindowToken(), 0)
        }
    }
}
