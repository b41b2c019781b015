/*
 * Function object that returns the viewModelStore of whatever ownerProvider yields, looked up
 * again on each call.
 */
package app.search

import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val ownerProvider: FragmentProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProvider().viewModelStore
    }
}
