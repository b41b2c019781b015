/*
 * Passes a non-empty item list to the view model's success handler when shouldLoadMore accepts it,
 * with isReady true meanwhile.
 */
package app.viewmodel

class SortCoroutine<T>(
    private val items: List<T>,
    private val viewModel: ListViewModelBase<T>
) {
    suspend fun invoke() {
        if (items.isEmpty()) {
            return
        }
        viewModel.isReady.value = true
        if (viewModel.shouldLoadMore(items)) viewModel.onUpdateSequenceSuccess(items)
        viewModel.isReady.value = false
    }

}
