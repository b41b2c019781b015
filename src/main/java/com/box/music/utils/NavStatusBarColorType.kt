/*
 * Two colour cases; an exhaustive when over them must handle both.
 */
package com.box.music.utils

enum class NavStatusBarColorType {
    POP,
    PLAYER_TO_BOTTOM
}
