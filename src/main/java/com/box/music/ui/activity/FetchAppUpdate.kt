/*
 * Fetches update info, uses a default AppUpdate when the result is null, stores it in
 * App.appUpdate and logs the elapsed milliseconds.
 */
package com.box.music.ui.activity

import app.App
import com.box.music.model.AppUpdate
import com.box.music.utils.logInfo

suspend fun FetchAppUpdate() {
    val startTime = System.currentTimeMillis()

    val result = App.remoteRepository.fetchAppUpdate()
    val appUpdate = result ?: AppUpdate()
    App.appUpdate = appUpdate

    logInfo("update ${System.currentTimeMillis() - startTime}")
}
