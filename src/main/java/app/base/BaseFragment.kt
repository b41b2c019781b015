package app.base

/** app.base.BaseFragment (DiscoverFragment) is app.search.BaseSearchFragment. */
typealias BaseFragment<T> = app.search.BaseSearchFragment<T>
