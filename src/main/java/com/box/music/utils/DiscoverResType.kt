package com.box.music.utils

enum class DiscoverResType {
    HEADER,
    SHELF
}
