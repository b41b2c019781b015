/*
 * Sets up process-wide state once when the application starts and stores each shared object in App
 * for later readers. Prefs.init runs before any getValue or putValue call. The language, theme,
 * caches, lifecycle observer, ad SDKs, repositories and extractors are set up after it. The
 * observer joins EventBus before any ad SDK init is started, so it is listening when their
 * init-success messages are posted.
 */
package com.box.music

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import com.arialyy.aria.core.Aria
import com.box.music.impl.MyLifecycleObserver
import com.box.music.utils.Prefs
import com.box.music.utils.getAppVersion
import com.box.music.utils.getValue
import com.box.music.utils.isDarkMode
import com.box.music.utils.isDebug
import com.box.music.utils.putValue
import com.box.music.utils.systemLocale
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.yausername.youtubedl_android.YoutubeDL
import ads.AdManager
import ads.IronSourceInterstitialListener
import ads.RewardedAdListener
import app.di.App
import app.di.IronSourceInitAdapter
import app.di.StreamInfoCodec
import app.di.MemoryCacheConfigurer
import app.di.DiskCacheConfigurer
import core.initAd
import core.initPangle
import app.cache.DiskCacheAdapter
import app.cache.JsonCodec
import app.cache.CacheConfig
import app.download.NewPipeDownloader
import evictor.LruCacheEvictor
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import app.remote.LocalRepository
import app.remote.RemoteRepository
import app.cache.CacheEditor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.localization.Localization
import java.io.File
import java.util.Locale

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()

        App.app = this
        Prefs.init(this)
        // Both ad timestamps go back to zero on each process start, so the first interval check in
        // MyLifecycleObserver.onResume measures from the epoch and passes.
        putValue("key_last_show_open_ad_time", 0L)
        putValue("key_last_show_interstitial_ad_time", 0L)

        // An empty stored value follows the system locale. The two Chinese codes map to fixed
        // locales, and any other value is used as a language code; for example "fr" gives
        // Locale("fr").
        App.locale = when (val language = getValue("key_language", "")) {
            "" -> systemLocale()
            "zh_TW" -> Locale.TRADITIONAL_CHINESE
            "zh_CN" -> Locale.SIMPLIFIED_CHINESE
            else -> Locale(language)
        }

        // Night mode is set only when it differs from the current default. App.ready is written
        // only in those two branches: true when switching to dark, false when switching to light.
        if (this.isDarkMode()) {
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                App.ready = true
            }
        } else {
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                App.ready = false
            }
        }

        App.leastRecentlyUsedCacheEvictor = LruCacheEvictor()
        App.exoDatabaseProvider = StandaloneDatabaseProvider(this)
        // The !! needs external cache storage; a null externalCacheDir stops startup with a
        // NullPointerException.
        val cache = this.externalCacheDir!!.path + "/exoplayer"
        App.simpleCache = SimpleCache(File(cache), App.leastRecentlyUsedCacheEvictor, App.exoDatabaseProvider)
        // Reads go through simpleCache and fetch over HTTP on a miss, following http/https
        // redirects. FLAG_IGNORE_CACHE_ON_ERROR sends the request to the network when a cache read
        // fails.
        App.cacheEvictor = CacheDataSource.Factory().apply {
            setCache(App.simpleCache)
            setUpstreamDataSourceFactory(DefaultDataSource.Factory(this@MyApp, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)))
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        val cachePath = this.externalCacheDir!!.path
        // Both editors share the external cache root and are kept apart by folder name: yt_extract
        // with StreamInfoCodec, json_cache with JsonCodec.
        App.cache = CacheEditor(
            DiskCacheAdapter(CacheConfig(cachePath, "yt_extract", StreamInfoCodec).apply(MemoryCacheConfigurer))
        )
        val jsonCachePath = this.externalCacheDir!!.path
        App.jsonCache = CacheEditor(
            DiskCacheAdapter(CacheConfig(jsonCachePath, "json_cache", JsonCodec()).apply(DiskCacheConfigurer))
        )

        // One instance receives both process and activity callbacks, so the activity recorded in
        // onActivityStarted is the one used for ads on process resume.
        val myLifecycleObserver = MyLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(myLifecycleObserver)
        registerActivityLifecycleCallbacks(myLifecycleObserver)

        // Only one ad SDK is started. AdMob starts off the main thread; IronSource gets its
        // listeners before init.
        if (AdManager.isAdTypeAdmob()) {
            GlobalScope.launch(Dispatchers.IO) { initAd(this@MyApp) }
        } else {
            IronSource.setLevelPlayInterstitialListener(IronSourceInterstitialListener())
            IronSource.setLevelPlayRewardedVideoListener(RewardedAdListener())

            if (isDebug()) {
                IntegrationHelper.validateIntegration(this)
            }

            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE")
            IronSource.setMetaData("META_Mixed_Audience", "true")
            IronSource.setMetaData("Pangle_COPPA", "0")
            IronSource.init(
                this, AdManager.ironSourceAppKey, IronSourceInitAdapter(this),
                IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.REWARDED_VIDEO
            )
        }
        // Pangle starts in both branches.
        GlobalScope.launch(Dispatchers.IO) { initPangle(this@MyApp) }

        App.appInfo = this.getAppVersion()
        App.remoteRepository = RemoteRepository
        App.localRepository = LocalRepository()

        // A failing YoutubeDL init is swallowed, so startup continues without it.
        try {
            YoutubeDL.getInstance().init(this)
        } catch (_: Exception) {
        }

        // NewPipe gets Localization.DEFAULT, not the App.locale chosen above.
        NewPipe.init(
            NewPipeDownloader(OkHttpClient.Builder()),
            Localization.DEFAULT
        )

        Aria.init(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
