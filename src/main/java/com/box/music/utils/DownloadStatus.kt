package com.box.music.utils

enum class DownloadStatus {
    NOT,
    ING,
    DONE,
    FAILED
}
