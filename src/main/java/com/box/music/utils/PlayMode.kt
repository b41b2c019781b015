/*
 * Two playback modes; reordering them changes their ordinal values.
 */
package com.box.music.utils

enum class PlayMode {
    AUDIO,
    MV
}
