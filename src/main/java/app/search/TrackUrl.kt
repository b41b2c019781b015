package app.search

/** TrackUrl is the name SearchResultsObserver uses for the import's playlist entries. */
typealias TrackUrl = com.box.music.model.PlaylistInfo
