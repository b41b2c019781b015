package com.box.music.utils

enum class SearchType {
    MUSIC, PLAYLIST
}
