/*
 * Two style constants, SYSTEM and APP; valueOf matches their exact names.
 */
package com.box.music.utils

enum class NotificationStyle {
    SYSTEM,
    APP
}
