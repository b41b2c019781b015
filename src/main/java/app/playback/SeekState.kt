package app.playback

/** The seek state: where the next song starts, and whether the user is dragging the seek bar. */
object SeekState {
    /** Position in ms that the next loaded song starts from. */
    var startPositionMs = 0L

    /** The user is dragging the seek bar: progress reports are held back. */
    var userSeeking = false
}
