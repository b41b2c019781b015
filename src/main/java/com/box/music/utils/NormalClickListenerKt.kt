/*
 * Global throttle state read and written by NormalClickListener; the interval is 100 plus ga2.e,
 * and lastClickTime starts at zero.
 */
package com.box.music.utils

import com.google.android.gms.internal.ads.ga2

private const val CLICK_INTERVAL = 100
val minClickInterval = CLICK_INTERVAL + ga2.e
var lastClickTime: Long = 0
