/*
 * Runs one page load of a list view model, optionally padding its duration, then merges and
 * publishes the items.
 */
package app.viewmodel

import com.google.android.gms.internal.ads.ga2
import kotlinx.coroutines.delay

class ListHandleCoroutine(
    private val viewModel: BaseListViewModel<Any>,
    private val enforceMinDelay: Boolean
) {
    suspend operator fun invoke() {
        val startTime = System.currentTimeMillis()
        // A null result on later pages is dropped silently; only the first page flags an error.
        val result = viewModel.dataSource() ?: if (viewModel.page > 1) return else {
            viewModel.isLoading.postValue(false)
            viewModel.isError.postValue(true)
            return
        }
        if (enforceMinDelay) {
            val remaining = ga2.e + 100 + startTime - System.currentTimeMillis()
            if (remaining > 0) delay(remaining)
        }
        // Page one replaces earlier items, and later pages append to them.
        if (viewModel.page <= 1) viewModel.items.clear()
        viewModel.items.addAll(result)
        viewModel.isLoading.postValue(false)
        viewModel.resultLiveData.postValue(viewModel.items)
        // The page is advanced only while more data remains.
        if (viewModel.hasMore) viewModel.page++
    }
}
