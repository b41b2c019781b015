package app.search

internal class SuggestionsVisibilityObserver(private val fragment: SearchFragment) : (List<*>?) -> Unit {

    override fun invoke(list: List<*>?) {
        if (list != null) {
            val fragment = this.fragment
            val binding = fragment.binding!!
            val suggestionContainer = binding.suggestionContainer
            suggestionContainer.visibility = if (list.isNotEmpty() && fragment.etSearch.hasFocus()) 0 else 8
            val binding2 = fragment.binding!!
            val quickSearchContainer = binding2.quickSearchContainer
            val visibility: Int
            if (list.isEmpty()) {
                visibility = if (fragment.etSearch.hasFocus()) 0 else 8
            } else {
                visibility = 8
            }
            quickSearchContainer.visibility = visibility
            fragment.suggestionAdapter.updateItems(list.filterIsInstance<String>())
        }
    }
}
