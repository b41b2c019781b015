/*
 * Times App.localRepository.updateRemoteConfig and logs the elapsed milliseconds under the "r
 * config" label.
 */
package com.box.music.ui.activity

import app.App
import com.box.music.utils.logInfo

suspend fun FetchRemoteConfig() {
    val startTime = System.currentTimeMillis()

    App.localRepository.updateRemoteConfig()

    logInfo("r config ${System.currentTimeMillis() - startTime}")
}
