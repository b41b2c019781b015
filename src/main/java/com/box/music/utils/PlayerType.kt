/*
 * Four player display states; name() returns the identifier exactly as written.
 */
package com.box.music.utils

enum class PlayerType {
    BOTTOM_BAR,
    FULL,
    FULL_SCREEN,
    HIDE
}
