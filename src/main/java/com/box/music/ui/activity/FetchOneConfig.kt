/*
 * Fetches the one config, uses a default OneConfig when the result is null, stores it in
 * App.oneConfig and logs the elapsed milliseconds.
 */
package com.box.music.ui.activity

import app.App
import com.box.music.model.OneConfig
import com.box.music.utils.logInfo

suspend fun FetchOneConfig() {
    val startTime = System.currentTimeMillis()

    val result = App.remoteRepository.fetchOneConfig()
    val oneConfig = result ?: OneConfig()
    App.oneConfig = oneConfig

    logInfo("one cfg ${System.currentTimeMillis() - startTime}")
}
