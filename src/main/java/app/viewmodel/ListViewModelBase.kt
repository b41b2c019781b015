/*
 * Base view model holding a LiveData list; subclasses decide load-more and handle update results.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData

abstract class ListViewModelBase<T> : BaseViewModel() {
    val liveList = MutableLiveData<List<T>>()

    abstract suspend fun shouldLoadMore(list: List<T>): Boolean

    abstract suspend fun onUpdateSequenceSuccess(list: List<T>)
}
