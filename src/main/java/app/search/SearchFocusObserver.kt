/*
 * When the search field gains focus, the observer focuses the edit text and opens the soft
 * keyboard. It then subscribes observers to the view model's items and page LiveData and to the
 * stored search history, all tied to the view lifecycle. A false signal does nothing.
 */
package app.search

import app.core.App

internal class SearchFocusObserver(private val fragment: SearchFragment) : (Boolean) -> Unit {

    override fun invoke(focus: Boolean) {
        if (focus) {
            val fragment = this.fragment
            val searchEditText = fragment.etSearch
            searchEditText.requestFocus()
            val inputManager = fragment.inputManager
            val searchEditText2 = fragment.etSearch
            // Flag 0 requests the keyboard with no special show mode; it needs the focus requested
            // just above.
            inputManager.showSoftInput(searchEditText2, 0)
            // Each true signal registers a fresh set of observers. They stay active until the view
            // lifecycle owner is destroyed, so repeated focus gains add more subscriptions.
            fragment.getViewModel().items.observe(fragment.viewLifecycleOwner, SearchFragment.ObserverWrapper(HotSearchObserver(fragment)))
            fragment.getViewModel().page.observe(fragment.viewLifecycleOwner, SearchFragment.ObserverWrapper(SuggestionsVisibilityObserver(fragment)))
            fragment.getViewModel()
            // History comes straight from the database DAO as LiveData, so later inserts or
            // deletes re-run SearchHistoryObserver.
            App.getInstance().database.searchHistoryDao().observeAll().observe(fragment.viewLifecycleOwner, SearchFragment.ObserverWrapper(SearchHistoryObserver(fragment)))
        }
    }
}
