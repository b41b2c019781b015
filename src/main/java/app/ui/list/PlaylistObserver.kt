package app.ui.list

/** PlaylistObserver is the name SongListAdapter uses for its "shuffle" button's PlayAllShuffleListener. */
typealias PlaylistObserver = PlayAllShuffleListener
