package app.ui.list

/** PlaylistMenuClickListener is the name MenuHost uses for PlaylistMenuClickHandler. */
typealias PlaylistMenuClickListener = PlaylistMenuClickHandler
