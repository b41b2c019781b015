package com.box.music.utils

enum class SearchFrom {
    MUSIC, RADIO
}
