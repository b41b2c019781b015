/*
 * Three playback orders, with ordinals 0 to 2 in declaration order.
 */
package com.box.music.utils

enum class PlayOrder {
    LOOP,
    SHUFFLE,
    REPEAT_ONE
}
