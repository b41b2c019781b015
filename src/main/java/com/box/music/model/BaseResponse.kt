/*
 * Wraps a typed payload with a success flag and optional error text.
 */
package com.box.music.model

data class BaseResponse<T>(
    var success: Boolean = false,
    var error: String? = null,
    var data: T? = null
)
