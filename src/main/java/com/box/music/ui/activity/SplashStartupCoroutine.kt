package com.box.music.ui.activity

import ads.AdManager
import com.box.music.utils.initDeviceId
import com.box.music.utils.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Initializes the device id, runs the 8 startup tasks in parallel and waits for all of them.
 * Afterwards, while ads are enabled and the open/interstitial ad is neither loaded nor failed
 * on both sources, keeps waiting in 100ms steps until [minDuration] (5s for AdMob, 2.5s
 * otherwise) has passed since the start.
 */
internal class SplashStartupCoroutine(private val activity: SplashActivity) {

    /**
     * If any task throws, its await rethrows here, so the ad wait below is skipped.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val start = System.currentTimeMillis()

        initDeviceId(activity)

        // Launch all tasks in parallel immediately.
        val remoteConfig = scope.async { FetchRemoteConfig() }
        val user = scope.async { FetchUser() }
        val appUpdate = scope.async { FetchAppUpdate() }
        val adConfig = scope.async { FetchAdConfig() }
        val oneConfig = scope.async { FetchOneConfig() }
        val playQueue = scope.async { LoadPlayQueue() }
        val lastPlayQueue = scope.async { LoadLastPlayQueue() }
        val deletePlayHistory = scope.async { DeleteOldPlayHistory() }

        // Wait for all 8 to finish — no individual timeout.
        remoteConfig.await()
        user.await()
        appUpdate.await()
        adConfig.await()
        oneConfig.await()
        playQueue.await()
        lastPlayQueue.await()
        deletePlayHistory.await()

        val fetchDuration = System.currentTimeMillis() - start
        logInfo("total duration $fetchDuration")

        // The minimum counts from start, so fetch time is already spent from it: AdMob with a
        // 3200ms fetch leaves 1800ms, about 18 ticks of 100ms.
        val minDuration = if (AdManager.isAdTypeAdmob()) 5000L else 2500L
        // Helper — is the open/interstitial ad still being awaited?
        fun adStillPending() = !activity.openAdLoaded
                && !activity.interstitialAdLoaded
                && AdManager.isAdEnabled()
                && !(activity.openAdLoadFailed && activity.interstitialAdLoadFailed)

        // Nothing to wait for — return right away.
        if (!adStillPending()) {
            return
        }

        // Wait for the ad only within the time left until minDuration.
        var remaining = minDuration - fetchDuration
        // Remaining is zero or less when the fetch alone took longer than minDuration, so no extra
        // wait is added.
        if (!adStillPending() || remaining <= 0) {
            return
        }

        // Still waiting for ad — loop until resolved or remaining time is exhausted.
        val interval = 100L
        // This tick runs before any check, so it can pass the limit: with 50ms remaining, the full
        // 100ms is still waited.
        delay(interval) // first tick already consumes 100ms
        remaining -= interval
        while (adStillPending() && remaining > 0) {
            delay(interval)
            remaining -= interval
        }
    }
}
