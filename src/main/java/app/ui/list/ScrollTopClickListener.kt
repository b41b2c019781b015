package app.ui.list

/** ScrollTopClickListener is the name SongListAdapter uses for its YouTube row's OpenYoutubeListener. */
typealias ScrollTopClickListener = OpenYoutubeListener
