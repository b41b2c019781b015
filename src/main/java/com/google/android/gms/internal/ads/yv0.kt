package com.google.android.gms.internal.ads

/**
 * The app's own seek state (the build moved it into this package).
 */
object yv0 {
    /** Position in ms that the next loaded song starts from. */
    var d = 0L

    /** The user is dragging the seek bar: progress reports are held back. */
    var e = false
}
