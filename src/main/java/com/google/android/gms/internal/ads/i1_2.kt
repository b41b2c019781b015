package com.google.android.gms.internal.ads

/**
 * The app's own fade flag (the build moved it into this package).
 */
object i1_2 {
    /** A volume fade-out is running; the progress loop keeps reporting meanwhile. */
    var e = false
}
