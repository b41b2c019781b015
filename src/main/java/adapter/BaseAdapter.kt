package adapter

// The app's base list adapter is app.ui.list.BaseListAdapter; this name points at it.
typealias BaseAdapter<T> = app.ui.list.BaseListAdapter<T>
