/*
 * Five item kinds; their ordinals follow this declaration order.
 */
package com.box.music.utils

enum class MultiType {
    YOUTUBE_FLAG,
    ACTION_BAR,
    SONG,
    PLAYLIST,
    AD
}
