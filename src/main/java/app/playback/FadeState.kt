package app.playback

/** The volume fade's state. */
object FadeState {
    /** A volume fade-out is running; the progress loop keeps reporting meanwhile. */
    var fadingOut = false
}
