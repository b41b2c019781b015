/*
 * Chooses AdMob or IronSource ad controllers and ties ad loading and showing to whether the app is
 * in the foreground. On process pause it pauses playback, records the time and preloads an ad. On
 * resume it restarts playback and may show an ad once the configured interval has passed. EventBus
 * messages from ad SDK init and from UI requests trigger loads or shows on the last started
 * activity. It shares state through AppState and PlayerState.
 */
package com.box.music.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.playback.PlayerCommands
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.getValue
import com.box.music.utils.logInfo
import com.ironsource.mediationsdk.IronSource
import ads.AdManager
import ads.AppOpenAdController
import ads.AppOpenManager
import ads.InterstitialAdController
import ads.InterstitialManager
import ads.IronSourceAppOpenAd
import ads.IronSourceInterstitial
import app.playback.PlayerState
import app.ui.AppState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyLifecycleObserver : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    val interstitialAd: AppOpenAdController
    val openAd: InterstitialAdController
    var resumeAdPending = false
    var currentActivity: Activity? = null

    init {
        // The controller type and the ad SDK depend on AdManager.isAdTypeAdmob at construction;
        // later changes are not picked up.
        interstitialAd = if (AdManager.isAdTypeAdmob()) AppOpenManager() else IronSourceAppOpenAd()
        openAd = if (AdManager.isAdTypeAdmob()) InterstitialManager() else IronSourceInterstitial()

        // The check keeps a second register call from throwing when the bus already holds this
        // object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // startTime is read again in onResume to measure how long the app was in the background.
        AppState.startTime = System.currentTimeMillis()
        AppState.loading = false

        // switch to the background
        if (PlayerState.isPlaying && PlayerState.isPlaybackAllowed()) {
            PlayerCommands.pause(true)
            // Records that PlayerCommands.pause(true) ran, so PlayerCommands.play() runs exactly once on the next resume.
            resumeAdPending = true
        }
        EventBus.getDefault().post(MessageEvent(Message.PLAYER_FOREGROUND_CHANGED).apply { setExtraBoolean(false) })

        // AppState.dirty decides which controller is preloaded; onResume uses the same flag to
        // pick which one to show.
        if (AppState.dirty)
            interstitialAd.loadAd()
        else
            openAd.loadAd()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        AppState.loading = true

        // switch to the foreground
        if (resumeAdPending) {
            PlayerCommands.play()
            resumeAdPending = false
        }
        EventBus.getDefault().post(MessageEvent(Message.PLAYER_FOREGROUND_CHANGED).apply { setExtraBoolean(true) })

        currentActivity?.let { activity ->
            if (AppState.dirty) {
                if (!AdManager.isAdEnabled()) return@let
                if (!PlayerState.isBgEnabled() && !PlayerState.isDownloadable()) return@let
                // Intervals are in minutes. With openShowTimeInterval 3 the window is 3*1000*60 =
                // 180000 ms, so a resume 100 s after the last stored show time shows nothing.
                if (System.currentTimeMillis() - getValue("key_last_show_interstitial_ad_time", 0L) < AdManager.adConfig.openShowTimeInterval * 1000 * 60) return@let
                interstitialAd.show(activity)
            } else {
                // return from the background
                if (System.currentTimeMillis() - AppState.startTime < AdManager.adConfig.bgInterval * 1000 * 60) return@let
                openAd.showIfAvailable(activity, false)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // currentActivity is set on start and never cleared here, so it can hold an activity that
        // has since stopped.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        logInfo("onActivityResumed")
        // Forwarded for every activity, whichever ad SDK is in use.
        IronSource.onResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        logInfo("onActivityPaused")
        IronSource.onPause(activity)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * MAIN thread mode keeps currentActivity reads on the same thread as the lifecycle callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.PANGLE_INIT_SUCCESS -> {
                interstitialAd.loadAd()
            }

            Message.IRONSOURCE_INIT_SUCCESS -> {
                if (!AppState.dirty) {
                    openAd.loadAd()
                }
            }

            Message.ADMOB_INIT_SUCCESS -> {
                openAd.loadAd()
            }

            Message.OPEN_AD_CLOSED -> {
                interstitialAd.loadAd()
            }

            // interstitialAd is tried first; openAd is the fallback when it is not ready.
            Message.SHOW_OPEN_AD -> {
                if (!PlayerState.isDownloadable() && !PlayerState.isBgEnabled()) return
                if (currentActivity == null) return

                if (interstitialAd.isReady())
                    interstitialAd.show(currentActivity!!)
                else
                    openAd.showIfAvailable(currentActivity!!, false)
            }

            Message.SHOW_DOWNLOAD_AD -> {
                if (currentActivity == null) return

                // When no ad is ready it is loaded instead, so a later request can show it.
                if (AdManager.isAdTypeAdmob()) {
                    if (openAd.isReady()) {
                        logInfo("download ad isAdAvailable")
                        openAd.showIfAvailable(currentActivity!!, true)
                    } else {
                        logInfo("download ad isAdAvailable false")
                        openAd.loadAd()
                    }
                } else {
                    if (interstitialAd.isReady())
                        interstitialAd.show(currentActivity!!)
                    else
                        interstitialAd.loadAd()
                }
            }

            Message.SHOW_REWARDED_AD -> {
                // AppState.loading is true only between onResume and onPause, so rewarded video is
                // shown only in the foreground, after HANDLE_AUDIO_FOCUS false is posted.
                if (IronSource.isRewardedVideoAvailable() && AppState.loading) {
                    EventBus.getDefault().post(
                        MessageEvent(Message.HANDLE_AUDIO_FOCUS).apply { setExtraBoolean(false) }
                    )
                    IronSource.showRewardedVideo()
                }
            }

            else -> {}
        }
    }
}
