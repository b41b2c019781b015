package app.ui.list

/** RadioListAdapter is the name RadioFragment uses for SongAdapter, the station list. */
typealias RadioListAdapter = SongAdapter
