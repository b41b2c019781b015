/*
 * Gets a ViewModelStore by casting the producer's result to ViewModelStoreOwner on every call. A
 * result that is not an owner throws ClassCastException.
 */
package app.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(ownerProducer: FragmentProvider) : () -> ViewModelStore {
    private val ownerProducer: () -> Any = ownerProducer

    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
