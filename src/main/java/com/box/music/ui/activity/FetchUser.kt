/*
 * Times the local repository's current-user update and logs the elapsed milliseconds.
 */
package com.box.music.ui.activity

import app.App
import com.box.music.utils.logInfo

suspend fun FetchUser() {
    val startTime = System.currentTimeMillis()

    App.localRepository.updateCurrentUser()

    logInfo("c user ${System.currentTimeMillis() - startTime}")
}
