package app.ui.list

/** FunctionHolder is the name the song row listeners use for SongListAdapter2, which holds their settings. */
typealias FunctionHolder = SongListAdapter2
