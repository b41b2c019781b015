package com.box.music.utils

enum class DiscoverShelfType {
    SONG,
    PLAYLIST
}
