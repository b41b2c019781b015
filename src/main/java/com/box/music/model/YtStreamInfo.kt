/*
 * Mutable holder for an availability flag and two stream strings; it starts available, with both
 * strings empty.
 */
package com.box.music.model

data class YtStreamInfo(
    var available: Boolean = true,
    var audioBest: String = "",
    var video360: String = "",

    )
