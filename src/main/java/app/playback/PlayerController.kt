package app.playback

/** The names some callers use for PlayerPageController. */
typealias PlayerController = PlayerPageController
typealias PlaylistObserver = PlayerPageController
