package app.viewmodel

import androidx.lifecycle.v_2

abstract class ListViewModelBase<T> : BaseViewModel() {
    val liveList = v_2<List<T>>()

    abstract suspend fun shouldLoadMore(list: List<T>): Boolean

    abstract suspend fun onDataLoaded(list: List<T>)
}
