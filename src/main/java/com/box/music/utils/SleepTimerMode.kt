package com.box.music.utils

enum class SleepTimerMode {
    NONE, MINUTES, SONGS
}
