package com.box.music.utils

enum class DefaultNav {
    RADIO,
    DISCOVER,
    ME,
    MORE
}
