/*
 * Login fields; the deviceId default calls getDeviceId whenever construction omits it.
 */
package com.box.music.model

import com.box.music.utils.getDeviceId

data class LoginRequest(
    var deviceId: String = getDeviceId(),
    var name: String = "",
    var cover: String = "",
    var email: String = "",
    var googleId: String = "",
)
