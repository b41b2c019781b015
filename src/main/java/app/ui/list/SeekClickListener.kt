package app.ui.list

/** SeekClickListener is the name SongListAdapter uses for its "play all" button's PlayAllLoopListener. */
typealias SeekClickListener = PlayAllLoopListener
