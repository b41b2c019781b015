/*
 * Plain user record of id, name, cover and token; every field has a default, so it can be built
 * with no arguments.
 */
package com.box.music.model

data class UserInfo(
    var id: Long = 0,
    var name: String = "",
    var cover: String = "",
    var token: String = "",
)
