/*
 * Holds process-wide app state in one singleton: the application object, app info, repositories,
 * the media and JSON caches, the current user and a few user settings. The lateinit fields must be
 * assigned before their first read, or Kotlin throws UninitializedPropertyAccessException, and
 * ensureInitialized runs that check up front. The settings properties have no backing field and go
 * to getValue and putValue under string keys on every access. Most members after the settings
 * block are aliases that return the same few fields under other names.
 */
package app.di

import app.playback.PlayerState
import app.remote.LocalRepository
import app.remote.RemoteRepository
import com.box.music.MyApp
import com.box.music.io.entity.RemoteConfig
import com.box.music.io.entity.User
import com.box.music.model.AppInfo
import com.box.music.model.AppUpdate
import com.box.music.model.IPInfo
import com.box.music.model.OneConfig
import com.box.music.utils.DarkMode
import com.box.music.utils.DefaultNav
import com.box.music.utils.NotificationStyle
import com.box.music.utils.getValue
import com.box.music.utils.putValue
import app.cache.CacheEditor
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.util.Locale

object App {

    var initialized = false
    /**
     * The getter is renamed on the JVM because getMyApp() below would otherwise compile to the
     * same method signature; the same holds for the other renamed getters and their get functions.
     */
    @get:JvmName("myAppValue")
    lateinit var myApp: MyApp
    @get:JvmName("appInfoValue")
    lateinit var appInfo: AppInfo
    @get:JvmName("remoteRepositoryValue")
    lateinit var remoteRepository: RemoteRepository
    @get:JvmName("localRepositoryValue")
    lateinit var localRepository: LocalRepository
    var locale: Locale? = null
    var remoteConfig: RemoteConfig? = null
    var ipInfo: IPInfo? = null

    @get:JvmName("darkModeValue")
    var darkMode: DarkMode
        get() {
            // The enum name is stored as a string and unknown values fall back, so a stored "DARK"
            // gives DARK while "foo" or a missing key gives FOLLOW_SYSTEM.
            val mode = getValue("key_dark_mode", DarkMode.FOLLOW_SYSTEM.name)
            return when(mode) {
                DarkMode.LIGHT.name -> DarkMode.LIGHT
                DarkMode.DARK.name -> DarkMode.DARK
                else -> DarkMode.FOLLOW_SYSTEM
            }
        }
        set(value) {
            putValue("key_dark_mode", value.name)
        }

    /**
     * Only the setter is renamed, since setDefaultNav() below would clash with it on the JVM.
     */
    @set:JvmName("defaultNavValue")
    var defaultNav: DefaultNav
        get() {
            // With background playback off the stored choice is ignored; otherwise valueOf throws
            // IllegalArgumentException if the stored string is not a DefaultNav name.
            return if (!PlayerState.isBgEnabled())
                DefaultNav.DISCOVER
            else
                DefaultNav.valueOf(getValue("key_default_nav", DefaultNav.DISCOVER.name))
        }
        set(value) {
            putValue("key_default_nav", value.name)
        }

    /**
     * Reads the token of whichever User is in user at call time, so replacing user through
     * currentUser changes the result.
     */
    fun getToken() = user.token

    var emptyText = ""

    lateinit var simpleCache: SimpleCache
    lateinit var exoDatabaseProvider: DatabaseProvider
    lateinit var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor
    var cache: CacheEditor<Any>? = null
    /**
     * Nullable, unlike the lateinit caches; ytExtractCache and cacheDataSourceFactory below unwrap
     * cache and cacheEvictor with !! and throw NullPointerException while they are null.
     */
    var cacheEvictor: CacheDataSource.Factory? = null
    lateinit var jsonCache: CacheEditor<String>
    var appUpdate = AppUpdate()
    var oneConfig = OneConfig()
    var user = User()

    var ready = false

    @get:JvmName("notificationStyleValue")
    val notificationStyle: NotificationStyle
        get() {
            // Only an exact match with SYSTEM's name gives SYSTEM; any other stored string, such
            // as "APP", gives APP, and a missing key yields the default, SYSTEM.
            val style = NotificationStyle.SYSTEM
            return if (getValue(
                    "key_notification_style",
                    style.name
                ) != style.name
            ) NotificationStyle.APP else style
        }

    // The names the callers read these members under.
    var app: MyApp
        get() = myApp
        set(value) {
            myApp = value
        }
    val appLocale get() = locale
    fun app() = myApp
    fun myApp() = myApp
    fun appContext() = myApp
    fun context() = myApp
    val context get() = myApp
    fun localRepository() = localRepository
    fun repository() = localRepository
    fun component() = localRepository
    fun serviceLocator() = localRepository
    fun remoteRepository() = remoteRepository
    fun playlistRepository() = remoteRepository
    var currentUser: User
        get() = user
        set(value) {
            user = value
        }
    fun token() = getToken()
    @get:JvmName("tokenValue")
    val token get() = getToken()
    fun getMyApp() = myApp
    fun getAppInfo() = appInfo
    fun getRemoteRepository() = remoteRepository
    fun getLocalRepository() = localRepository
    @get:JvmName("instanceValue")
    val instance get() = localRepository
    fun getInstance() = localRepository
    fun getDarkMode() = darkMode
    fun getNotificationStyle() = notificationStyle
    fun setDefaultNav(value: DefaultNav) {
        defaultNav = value
    }
    fun sessionToken() = getToken()
    fun authToken() = getToken()
    fun userId() = getToken()
    fun sessionUserId() = getToken()
    fun currentVersion() = appInfo
    val latestVersion get() = appUpdate
    val shareLink get() = appUpdate
    fun defaultNav() = defaultNav
    fun darkMode() = darkMode
    fun notificationStyle() = notificationStyle
    /** The JSON cache (json_cache); [cache] is the stream info cache (yt_extract). */
    fun cache() = jsonCache
    fun cacheEditor() = jsonCache
    val ytExtractCache get() = cache!!
    val cacheDataSourceFactory get() = cacheEvictor!!

    /**
     * Run before a request: throws if startup has not set the repository yet.
     */
    fun ensureInitialized() {
        // Reading the lateinit property is the whole check; the value itself is discarded.
        remoteRepository
    }
    fun ensureInit() = ensureInitialized()
    fun initialize() = ensureInitialized()
    fun initMusic() = ensureInitialized()
    fun prepare() = ensureInitialized()
    fun prepareSession() = ensureInitialized()
    fun refreshSession() = ensureInitialized()
    fun beforeRequest() = ensureInitialized()
    fun trackScreenshot() = ensureInitialized()
    fun awaitInitialized() = ensureInitialized()
}
