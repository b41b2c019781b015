package com.google.android.gms.internal.ads

/**
 * The app's own queue-saving flags (the build moved them into this package).
 */
object c01 {
    /** A save of the play queue is running. */
    var c = false

    /** The last queue is being saved or restored: setPlaylist does not save it again. */
    var d = false
}
