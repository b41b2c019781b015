package com.box.music.utils

enum class CheckUpdateStatus {
    LOADING,
    SUCCESS,
    FAIL
}
