package app.ui.list

/** UserPlaylistItemClickListener is the name MenuHost uses for PlaylistClickHandler. */
typealias UserPlaylistItemClickListener = PlaylistClickHandler
