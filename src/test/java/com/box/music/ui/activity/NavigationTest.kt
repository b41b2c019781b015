package com.box.music.ui.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.di.App
import app.search.AboutFragment
import app.search.CheckablePlaylistFragment
import app.search.DialogHostFragment
import app.search.DiscoverFragment
import app.search.DownloadFragment
import app.search.HomeFragment
import app.search.LocalMusicFragment
import app.search.MePageFragment
import app.search.MoreFragment
import app.search.PlayHistoryFragment
import app.search.PlaylistDetailFragment
import app.search.SongBatchEditFragment
import app.search.PlaylistFragment
import app.search.RadioFragment
import app.search.RadioSongFragment
import app.search.SearchFragment
import app.search.YoutubeFragment
import app.search.restartEventBusMainPoster
import app.search.waitUntil
import com.box.music.io.entity.Playlist
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import com.box.music.model.RadioNet
import com.box.music.utils.PlaylistType
import com.box.music.utils.SearchFrom
import com.box.music.utils.getColorInt
import com.music.your.v2.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import replacement.ReplacementServer

/** The main screen's tabs and the navigator's pushed screens, in the app as the splash opens it. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun start() {
        ReplacementServer.start()
        restartEventBusMainPoster()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        waitUntil("the splash to open the main screen", 20_000) {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null
        }
        assertTrue(splash.get().isFinishing)
        screen = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        main = screen.get()
    }

    @After
    fun stopServer() {
        screen.pause().stop().destroy()
        ReplacementServer.stop()
    }

    /** Taps the tab's bottom navigation item; returns the tab's page. */
    private inline fun <reified F : Fragment> openTab(item: Int, position: Int): F {
        main.binding.navView.findViewById<View>(item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(position, main.binding.viewPager.currentItem)
        return main.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private val topScreen get() = main.supportFragmentManager.run { fragments.lastOrNull { it.isAdded && it.id == R.id.fragment_container } }

    @Test
    fun eachTabOpensAndShowsItsContent() {
        // Radio: local and top stations, topics and genres from radio.net (the replacement server).
        val radio = openTab<RadioFragment>(R.id.page_radio, 0)
        waitUntil("the four radio pages", 20_000) {
            radio.localAdapter.allItems.isNotEmpty() && radio.topAdapter.allItems.isNotEmpty() &&
                radio.topicAdapter.allItems.isNotEmpty() && radio.genreAdapter.allItems.isNotEmpty()
        }

        // Discover: the shelves from the backend, and the YouTube page beside them.
        val home = openTab<HomeFragment>(R.id.page_discover, 1)
        assertEquals(2, home.binding.tabLayout.tabCount)
        val discover = home.childFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()
        waitUntil("the discover shelves", 20_000) { discover.adapter.itemCount > 1 }
        assertTrue(home.childFragmentManager.fragments.any { it is YoutubeFragment })

        // Me: the user's created playlists from the database.
        val dao = App.localRepository.database.playlistDao()
        runBlocking { dao.insertPlaylists(arrayOf(Playlist().apply { playlistId = "PLlanterns"; name = "Lanterns"; type = "CREATED" })) }
        val me = openTab<MePageFragment>(R.id.page_me, 2)
        me.playlistViewModel.updateScrollPlaylist()
        waitUntil("the created playlist", 20_000) { me.adapter.shownItems.any { it.playlist?.name == "Lanterns" } }

        // More: the settings rows with their current values.
        val more = openTab<MoreFragment>(R.id.page_more, 3)
        assertEquals(more.getString(R.string.follow_system), more.binding.itemDarkMode.desc.text.toString())
    }

    @Test
    fun theRowsOfMeAndMoreOpenTheirScreens() {
        val me = openTab<MePageFragment>(R.id.page_me, 2)
        me.binding.header.itemLocalMusic.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(topScreen is LocalMusicFragment)
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        val more = openTab<MoreFragment>(R.id.page_more, 3)
        more.binding.itemAbout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(topScreen is AboutFragment)
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        // the app's version, below the one the server offers as an update
        assertEquals("Current version: 2.0.0", (topScreen as AboutFragment).binding.tvCurrentVersion.text.toString())
    }

    @Test
    fun eachPushedScreenOpensOnItsMessageAndBackReturns() {
        val fm = main.supportFragmentManager
        val playlist = Playlist().apply { playlistId = "PLlanterns"; name = "Lanterns"; type = "CREATED" }
        val screens: List<Pair<MessageEvent, Class<out Fragment>>> = listOf(
            MessageEvent(Message.SEARCH).apply { searchFrom = SearchFrom.RADIO } to SearchFragment::class.java,
            MessageEvent(Message.BACKEND_PLAYLIST).apply { this.playlist = playlist } to PlaylistFragment::class.java,
            MessageEvent(Message.YOUTUBE_PLAYLIST).apply { playlistInfo = PlaylistInfo(id = "PLlanterns", name = "Lanterns") }
                to PlaylistDetailFragment::class.java,
            MessageEvent(Message.RADIO_TAG).apply { radioTag = RadioNet.Tag("Jazz", "jazz") } to RadioSongFragment::class.java,
            MessageEvent(Message.PLAYLIST_BATCH_EDIT).apply { playlistType = PlaylistType.CREATED }
                to CheckablePlaylistFragment::class.java,
            MessageEvent(Message.SONG_BATCH_EDIT).apply { this.playlist = playlist; songList = listOf() }
                to SongBatchEditFragment::class.java,
            MessageEvent(Message.YT_IMPORT) to DialogHostFragment::class.java,
            MessageEvent(Message.DOWNLOAD).apply { this.playlist = Playlist().apply { type = "DOWNLOAD" } }
                to DownloadFragment::class.java,
            MessageEvent(Message.PLAY_HISTORY_PLAYLIST).apply { this.playlist = Playlist().apply { type = "HISTORY" } }
                to PlayHistoryFragment::class.java,
            MessageEvent(Message.LOCAL_MUSIC) to LocalMusicFragment::class.java,
            MessageEvent(Message.ABOUT) to AboutFragment::class.java,
        )
        screens.forEach { (event, screen) ->
            EventBus.getDefault().post(event)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen.simpleName, 1, fm.backStackEntryCount)
            val top = fm.findFragmentByTag(screen.simpleName)
            assertTrue(screen.simpleName, screen.isInstance(top) && top!!.isResumed && top.view != null)
            // it covers the tabs beneath it with the theme's background
            assertEquals(screen.simpleName, main.getColorInt(R.attr.my_windowBackground), (top!!.requireView().background as ColorDrawable).color)

            // The back key: the top screen posts NAVIGATION_BACK and the navigator pops it.
            main.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen.simpleName, 0, fm.backStackEntryCount)
            assertTrue(screen.simpleName, fm.findFragmentByTag(screen.simpleName) == null)
        }
    }
}
