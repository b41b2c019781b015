package com.box.music.utils

enum class DownloadingStatus {
    PAUSE,
    ING,
    ERROR
}
