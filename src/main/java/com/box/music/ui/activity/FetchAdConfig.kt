/*
 * Fetches the ad config, uses a default AdConfig when the result is null, stores it in AdManager
 * and logs the elapsed milliseconds.
 */
package com.box.music.ui.activity

import ads.AdManager
import app.App
import com.box.music.model.AdConfig
import com.box.music.utils.logInfo

suspend fun FetchAdConfig() {
    val startTime = System.currentTimeMillis()

    val result = App.remoteRepository.fetchAdConfig()
    val adConfig = result ?: AdConfig()
    AdManager.adConfig = adConfig

    logInfo("ad ${System.currentTimeMillis() - startTime}")
}
