/*
 * Describes an available update: a download link, notes, a force flag and the target version, all
 * read by checkAppUpdate.
 */
package com.box.music.model

data class AppUpdate(
    var url: String = "https://play.google.com/store/apps/details?id=com.music.your.v2",
    var content: String = "",
    var forceUpdate: Boolean = false,
    var versionName: String = "",
    var versionCode: Long = 0L,
)
