package playback

/** The name some callers use for app.playback.PlayerState. */
internal typealias PlayerState = app.playback.PlayerState
