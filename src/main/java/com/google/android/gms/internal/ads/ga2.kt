package com.google.android.gms.internal.ads

/**
 * The app's layout and playback globals: bar heights, window insets, transition lengths and two
 * playback flags.
 */
object ga2 {
    /** Progress/state updates of the YouTube player still to skip after a media-session seek. */
    var c = 0

    /** One shot: the next song switch plays from the song's local path. */
    var d = false

    /** Page transition length in ms (lists wait for it before showing their data). */
    val e = 300

    /** Transition length in ms of the player sheet towards its hidden and bottom states. */
    val f = 250

    /** Height of the bottom navigation view in px. */
    var g = 0

    /** Height of the bottom player bar with its margin in px. */
    var h = 0

    /** Top (status bar) window inset in px. */
    var i = 0

    /** Bottom (navigation bar) window inset in px. */
    var j = 0
}
