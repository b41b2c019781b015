package com.box.music.utils

enum class ResponseError {
    USER_NOT_EXIST,
    PLAYLIST_SONG_LIMIT
}
