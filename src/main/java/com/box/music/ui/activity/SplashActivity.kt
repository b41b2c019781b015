/*
 * Start-up screen that runs SplashStartupCoroutine off the main thread, then sets App.initialized,
 * opens MainActivity and finishes itself. On Android 12 and later it sets no layout and attaches a
 * SplashPreDrawListener to the content view instead. While it is alive it listens on EventBus for
 * ad-load results and keeps them as flags. When it is destroyed it updates the stored open count,
 * the first-open time and the ad-showable flag.
 */
package com.box.music.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsProvider
import app.App
import app.listener.SplashPreDrawListener
import ads.AdManager
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.getValue
import com.box.music.utils.isDebug
import com.box.music.utils.putValue
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : AppCompatActivity() {

    /**
     * Only onMessageEvent sets these flags, and nothing in this class resets them.
     */
    var openAdLoaded = false
    var openAdLoadFailed = false
    var interstitialAdLoaded = false
    var interstitialAdLoadFailed = false
    private var mainLaunched = false

    /** Set once the loaders are done; SplashPreDrawListener holds the first frame until then. */
    val isReady get() = mainLaunched

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val contentView: View = findViewById(android.R.id.content)
            contentView.viewTreeObserver.addOnPreDrawListener(
                SplashPreDrawListener(this, contentView)
            )
        } else {
            setContentView(R.layout.activity_splash)
        }

        AnalyticsProvider.initialize()

        // Fetch data
        lifecycleScope.launch {
            // This coroutine suspends until the startup work finishes on the IO dispatcher, then
            // resumes on the main thread, so startActivity below runs there; lifecycleScope
            // cancels the work if the activity is destroyed first.
            withContext(Dispatchers.IO) { SplashStartupCoroutine(this@SplashActivity)(this) }

            if (isDebug()) {
                AdManager
            }

            // From here isReady returns true.
            mainLaunched = true
            App.initialized = true

            // Launch main activity
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        var openAppTimes = getValue("key_open_app_times", 0)
        openAppTimes++
        putValue("key_open_app_times", openAppTimes)
        val firstOpenAppTime = getValue("key_first_open_app_time", 0L)
        if (firstOpenAppTime == 0L) {
            // 第1次打开App
            putValue("key_first_open_app_time", System.currentTimeMillis())
        } else {
            // Integer division truncates. A first open 25 hours ago gives 90,000,000 ms, then
            // 90,000 s, then 25, which passes the 24-hour check, while 23h59m gives 23.
            val intervalHours =
                (System.currentTimeMillis() - firstOpenAppTime) / 1000 / 3600
            if (intervalHours >= 24) {
                putValue("key_ad_showable", true)
            }
        }

        super.onDestroy()
    }

    /**
     * Runs on the main thread, so the flags are only written there; messages that match no case
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.OPEN_AD_LOADED -> openAdLoaded = true
            Message.OPEN_AD_LOAD_FAILED -> openAdLoadFailed = true
            Message.INTERSTITIAL_AD_LOADED -> interstitialAdLoaded = true
            Message.INTERSTITIAL_AD_LOAD_FAILED -> interstitialAdLoadFailed = true
            else -> {}
        }
    }
}
