package app.search

/** BaseFragment is the name BaseListFragment and BatchEditFragment use for BaseSearchFragment. */
typealias BaseFragment<T> = BaseSearchFragment<T>
