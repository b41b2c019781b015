/*
 * Holds the app's name and version; checkAppUpdate compares its versionCode with the one in
 * AppUpdate.
 */
package com.box.music.model

data class AppInfo(
    var appName: String = "",
    var versionCode: Long = 0L,
    var versionName: String = ""
)
