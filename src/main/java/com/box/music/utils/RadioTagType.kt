package com.box.music.utils

enum class RadioTagType(val value: String) {
    TOPIC("topic"),
    GENRE("genre")
}
