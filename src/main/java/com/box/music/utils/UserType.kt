package com.box.music.utils

enum class UserType {
    GUEST, LOGIN_USER
}
