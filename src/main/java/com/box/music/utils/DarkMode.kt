package com.box.music.utils

enum class DarkMode {
    FOLLOW_SYSTEM,
    LIGHT,
    DARK
}
