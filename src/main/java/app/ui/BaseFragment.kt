package app.ui

/** app.ui.BaseFragment (HomeFragment, AboutFragment) is app.search.BaseSearchFragment. */
typealias BaseFragment<T> = app.search.BaseSearchFragment<T>
