/*
 * Stores a user as a Room row in the table user, guest by default, and builds a logged-in row from
 * a UserInfo.
 */
package com.box.music.io.entity

import com.box.music.model.UserInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Unless a key is passed, each instance gets a new random UUID as its key.
 */
@Entity(tableName = "user")
data class User(
    @PrimaryKey
    var userEntityId: String = UUID.randomUUID().toString(),
    var userId: String = "GUEST",
    var isGuest: Boolean = true,
    var name: String = "",
    var cover: String = "",
    var token: String = "",
    var backendUserId: Long = 0L
)

/**
 * Leaves userEntityId at its default, so every call yields a new key.
 */
fun parse(info: UserInfo): User {
    return User(
        userId = "LOGIN_USER",
        isGuest = false,
        name = info.name,
        cover = info.cover,
        token = info.token,
        backendUserId = info.id
    )
}
