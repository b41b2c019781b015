/*
 * Switches between the suggestion and quick-search panels based on a list of suggestions and
 * whether the search field has focus, then feeds the strings to the suggestion adapter. A null
 * list leaves everything unchanged.
 */
package app.search

import android.view.View

internal class SuggestionsVisibilityObserver(private val fragment: SearchFragment) : (List<*>?) -> Unit {

    override fun invoke(list: List<*>?) {
        if (list != null) {
            val fragment = this.fragment
            val binding = fragment.binding!!
            val suggestionContainer = binding.suggestionContainer
            // Decision table: non-empty and focused shows suggestions only; empty and focused
            // shows quick search only; without focus both panels are hidden.
            suggestionContainer.visibility = if (list.isNotEmpty() && fragment.etSearch.hasFocus()) View.VISIBLE else View.GONE
            val binding2 = fragment.binding!!
            val quickSearchContainer = binding2.quickSearchContainer
            val visibility: Int
            if (list.isEmpty()) {
                visibility = if (fragment.etSearch.hasFocus()) View.VISIBLE else View.GONE
            } else {
                visibility = View.GONE
            }
            quickSearchContainer.visibility = visibility
            // Non-String items are filtered out before the adapter update, while visibility above
            // still counts them.
            fragment.suggestionAdapter.updateItems(list.filterIsInstance<String>())
        }
    }
}
