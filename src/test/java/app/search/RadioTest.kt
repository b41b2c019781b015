package app.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playback.PlayerState
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.Radio
import com.box.music.utils.lastClickTime
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.music.your.v2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import replacement.ReplacementServer

/** Radio as the app joins it: MainActivity's radio tab and the screens it opens, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class RadioTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var radio: RadioFragment

    @Before
    fun setUp() {
        ReplacementServer.start()
        restartEventBusMainPoster()
        Radio.country = Radio.countryList.first { it.country == "Australia" }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        radio = controller.get().supportFragmentManager.fragments.filterIsInstance<RadioFragment>().single()
        waitUntil("the radio pages") { radio.topAdapter.allItems.isNotEmpty() }
    }

    @After
    fun tearDown() {
        val end = System.currentTimeMillis() + 500
        waitUntil("the last answers") { System.currentTimeMillis() >= end }
        controller.pause().stop().destroy()
    }

    /** Taps the row at [position] of [list] (or its view [id]) as a user does. */
    private fun tap(list: RecyclerView, position: Int, id: Int? = null) {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        lastClickTime = 0
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById(id)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls [list] of [screen] to its end: LoadMoreScrollListener asks for the next page. */
    private fun scrollToEnd(list: RecyclerView, screen: BaseListFragment<*>) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        LoadMoreScrollListener(list.layoutManager as LinearLayoutManager, screen).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
    }

    private inline fun <reified F> screen() =
        controller.get().supportFragmentManager.findFragmentByTag(F::class.java.simpleName) as F

    @Test
    fun theTabShowsTheCountrysStationsAndTagsAndANewCountryReloadsThem() {
        // Local: the stations near the caller (ipwhois places it in Australia); Top: the country home page's top 100;
        // Topics and Genres: its tags
        assertEquals(listOf("ABC News One", "Rock FM Sydney", "Jazz Bay", "Sport 24"), radio.localAdapter.allItems.map { it.name })
        assertEquals(listOf("ABC News One", "Rock FM Sydney", "Jazz Bay", "Sport 24"), radio.topAdapter.allItems.map { it.name })
        assertEquals(listOf("News", "Sports"), radio.topicAdapter.allItems.map { it.name })
        assertEquals(listOf("Rock", "Jazz"), radio.genreAdapter.allItems.map { it.name })

        // The country button opens RadioCountryDialog; picking the UK posts RADIO_COUNTRY_CHANGED
        lastClickTime = 0
        radio.binding.clCountry.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        tap(sheet.findViewById(R.id.list)!!, Radio.countryList.indexOfFirst { it.country == "UK" })
        assertFalse(sheet.isShowing)
        waitUntil("the UK's stations") { radio.topAdapter.allItems.map { it.name } == listOf("Rock 90s UK") }
        assertEquals("UK", radio.binding.tvCountry.text.toString())
        assertTrue(radio.topicAdapter.allItems.isEmpty())
        assertEquals(listOf("Rock"), radio.genreAdapter.allItems.map { it.name })
    }

    @Test
    fun aTagOpensItsStationsPageByPage() {
        // The "News" card of the Topics page posts RADIO_TAG; the navigator opens the tag's stations
        tap(radio.topicBinding.list, 0, R.id.title)
        val tag = screen<RadioSongFragment>()
        assertEquals("News", tag.binding.actionBar.title.text.toString())
        waitUntil("the first page") { tag.adapter.allItems.isNotEmpty() && !tag.getViewModel().loading }
        assertEquals(listOf("ABC News One", "Sport 24"), tag.adapter.allItems.map { it.name })
        assertTrue(tag.getViewModel().hasMore)

        // The end of the list asks for page 2, which the site no longer has (404): the list ends
        scrollToEnd(tag.binding.recyclerView, tag)
        waitUntil("the end of the tag") { !tag.getViewModel().loading && !tag.getViewModel().hasMore }
        assertEquals(2, tag.adapter.allItems.size)
    }

    @Test
    fun aStationSearchLoadsTheNextPageAndStopsAtTheEnd() {
        // The tab's search bar opens the search with the radio results first
        lastClickTime = 0
        radio.binding.clSearchBar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = screen<SearchFragment>()
        val tab = search.childFragmentManager.fragments.filterIsInstance<SearchRadioFragment>().single()
        // the user types once the screen has settled (its tabs' first, empty-keyword loads done)
        waitUntil("the search screen") { search.etSearch.hasFocus() && tab.getViewModel().isLoading.value == false }
        search.etSearch.setText("news")
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the first page") { tab.adapter.allItems.size == 20 && !tab.getViewModel().loading }
        assertTrue(tab.getViewModel().hasMore)

        // 21 stations match: the end of the list loads the last one, and no page after it is asked for
        scrollToEnd(tab.binding.recyclerView, tab)
        waitUntil("the second page") { tab.adapter.allItems.size == 21 && !tab.getViewModel().loading }
        assertFalse(tab.getViewModel().hasMore)
        assertEquals(2, tab.getViewModel().page)
    }

    @Test
    fun aStationsStreamUrlIsResolvedAndPlayed() {
        // The top stations come without a stream: tapping one resolves it (CutSongCoroutine) before the player gets it
        assertEquals("", radio.topAdapter.allItems[0].url)
        tap(radio.topBinding.list, 0)
        val stream = ReplacementServer.baseUrl() + "/stream/au-news-one.wav"
        val page = controller.get().playerPageController
        waitUntil("the station playing") { PlayerState.isPlaying && page.exoPlayer?.isPlaying == true }
        assertEquals("radio.net-au-news-one", PlayerState.currentSong!!.songEntityId)
        assertEquals(stream, PlayerState.currentSong!!.url)
        assertEquals(stream, PlayerState.currentUrl)
    }
}
