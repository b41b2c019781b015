/*
 * Reads the store of whatever FragmentOwnerProvider returns on every call, so RadioSongFragment's
 * view model is scoped to that fragment. A result that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
package app.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(ownerProducer: FragmentOwnerProvider) : () -> ViewModelStore {
    private val ownerProducer: () -> Any = ownerProducer

    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
