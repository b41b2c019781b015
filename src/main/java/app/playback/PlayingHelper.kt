package app.playback

/** The name some callers use for PlayerPanel. */
typealias PlayingHelper = PlayerPanel
