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
import com.google.android.exoplayer2.upstream.cache.c_2
import t8.k_2
import v6.b_2
import java.util.Locale

object App {

    var initialized = false
    /**
     * These lateinit fields throw if they are read before startup assigns them.
     */
    lateinit var myApp: MyApp
    lateinit var appInfo: AppInfo
    lateinit var remoteRepository: RemoteRepository
    lateinit var localRepository: LocalRepository
    var locale: Locale? = null
    var remoteConfig: RemoteConfig? = null
    var ipInfo: IPInfo? = null

    var darkMode: DarkMode
        get() {
            val mode = getValue("key_dark_mode", DarkMode.FOLLOW_SYSTEM.name)
            // A missing or unrecognised stored name falls back to FOLLOW_SYSTEM.
            return when(mode) {
                DarkMode.LIGHT.name -> DarkMode.LIGHT
                DarkMode.DARK.name -> DarkMode.DARK
                else -> DarkMode.FOLLOW_SYSTEM
            }
        }
        set(value) {
            putValue("key_dark_mode", value.name)
        }

    var defaultNav: DefaultNav
        get() {
            // With background playback disabled, DISCOVER is forced whatever the stored choice.
            return if (!PlayerState.isBgEnabled())
                DefaultNav.DISCOVER
            else
                DefaultNav.valueOf(getValue("key_default_nav", DefaultNav.DISCOVER.name))
        }
        set(value) {
            putValue("key_default_nav", value.name)
        }

    /**
     * Reads whichever User instance is current, since user may be replaced.
     */
    fun getToken() = user.token

    var emptyText = ""

    var streamCache: c_2? = null
    var database: k_2? = null
    var downloader: b_2? = null
    var cache: y5.a_2? = null
    var cacheEvictor: com.google.android.exoplayer2.upstream.cache.a_2.a_3? = null
    lateinit var jsonCache: y5.a_2
    var appUpdate = AppUpdate()
    var oneConfig = OneConfig()
    var user = User()

    var ready = false

    val notificationStyle: NotificationStyle
        get() {
            val style = NotificationStyle.SYSTEM
            // Any stored value other than SYSTEM, including an unknown name, selects APP.
            return if (getValue(
                    "key_notification_style",
                    style.name
                ) != style.name
            ) NotificationStyle.APP else style
        }
}
