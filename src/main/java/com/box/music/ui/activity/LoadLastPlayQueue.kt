/*
 * Suspending wrapper that hands last-play-queue setup to App.localRepository.
 */
package com.box.music.ui.activity

import app.App

suspend fun LoadLastPlayQueue() {
    App.localRepository.initLastPlayQueue()
}
