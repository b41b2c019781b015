package app.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.App
import com.box.music.io.entity.RemoteConfig
import com.box.music.io.entity.SearchHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import replacement.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    @Before
    fun setUp() {
        ReplacementServer.start()
        restartEventBusMainPoster()
        // Music mode: all four result tabs (SearchFragment reads it when it is created).
        App.remoteConfig = RemoteConfig(bgEnable = true, downloadable = true)
    }

    private fun open(): SearchFragment {
        val fragment = host(SearchFragment().apply { arguments = bundleOf("searchFrom" to "MUSIC") })
        // the user types once the screen has settled (its tabs' first, empty-keyword loads done)
        waitUntil("the search screen") {
            fragment.etSearch.hasFocus() &&
                fragment.childFragmentManager.fragments.filterIsInstance<BaseListFragment<*>>().none { it.getViewModel().loading }
        }
        return fragment
    }

    private fun SearchFragment.tab(type: Class<out BaseListFragment<*>>) =
        childFragmentManager.fragments.first { type.isInstance(it) } as BaseListFragment<*>

    private fun SearchFragment.typeAndSearch(keyword: String) {
        etSearch.setText(keyword)
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun history(): List<String> = runBlocking {
        App.localRepository.database.searchHistoryDao().observeSearchHistory().let { live ->
            var value: List<SearchHistory>? = null
            live.observeForever { value = it }
            shadowOf(Looper.getMainLooper()).idle()
            value.orEmpty().map { it.keyword }
        }
    }

    @Test
    fun aKeywordGivesResultsInEachTab() {
        val fragment = open()
        // "or" is in a YouTube song (Harbor, Blue Orchard) and its playlist, a station (Sport 24) and an MP3 (Morning).
        fragment.typeAndSearch("or")

        val tabs = listOf(
            SearchMusicFragment::class.java, SearchResultFragment::class.java,
            SearchRadioFragment::class.java, SearchMp3Fragment::class.java
        )
        tabs.forEach { type ->
            val tab = fragment.tab(type)
            waitUntil("results in ${type.simpleName}") { tab.adapter.allItems.isNotEmpty() }
            assertEquals("or", tab.getViewModel().query)
        }
        assertTrue(fragment.binding.resultContainer.isShown)
    }

    @Test
    fun theEndOfTheListLoadsTheNextPage() {
        val fragment = open()
        fragment.typeAndSearch("a")
        val tab = fragment.tab(SearchMusicFragment::class.java)
        waitUntil("the first page") { tab.adapter.allItems.isNotEmpty() && !tab.getViewModel().loading }
        val firstPage = tab.adapter.allItems.size
        assertTrue(tab.getViewModel().hasMore)

        // The list is scrolled to its end: LoadMoreScrollListener asks for the next page.
        val list = tab.binding.recyclerView
        list.scrollToPosition(firstPage - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        LoadMoreScrollListener(list.layoutManager as LinearLayoutManager, tab)
            .onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
        waitUntil("the second page") { tab.adapter.allItems.size > firstPage && !tab.getViewModel().loading }
        assertEquals(3, tab.getViewModel().page)
    }

    @Test
    fun tappingASuggestionSearchesIt() {
        val fragment = open()
        fragment.etSearch.setText("S")
        waitUntil("suggestions") { fragment.suggestionAdapter.shownItems.isNotEmpty() }
        val forS = fragment.suggestionAdapter.shownItems.toList()
        fragment.etSearch.setText("Sun")
        waitUntil("the suggestions of the longer text") { fragment.suggestionAdapter.shownItems.let { it.isNotEmpty() && it != forS } }
        assertTrue(fragment.binding.suggestionContainer.isShown)
        // the list shows them, not those of "S"
        assertEquals(fragment.suggestionAdapter.shownItems, rowTexts(fragment.binding.rvSuggestions))

        val suggestion = fragment.suggestionAdapter.shownItems.first()
        fragment.suggestionAdapter.itemClickCallback!!.invoke(suggestion)

        assertEquals(suggestion, fragment.etSearch.text.toString())
        val tab = fragment.tab(SearchMusicFragment::class.java)
        waitUntil("the suggestion's results") { tab.adapter.allItems.isNotEmpty() }
        assertEquals(suggestion, tab.getViewModel().query)
    }

    @Test
    fun historyIsStoredOneRemovedAndAllCleared() {
        val fragment = open()
        fragment.typeAndSearch("Harbor")
        waitUntil("the first keyword in the history") { history() == listOf("Harbor") }
        fragment.typeAndSearch("Wildfire")
        waitUntil("both keywords, newest first") { history() == listOf("Wildfire", "Harbor") }
        waitUntil("the history chips") { fragment.searchHistoryAdapter.shownItems.size == 2 }
        // back on the search page, the history shows its rows
        fragment.etSearch.setText("")
        waitUntil("the history rows") { rowTexts(fragment.binding.rvSearchHistory) == listOf("Wildfire", "Harbor") }

        fragment.searchHistoryAdapter.onDeleteClick!!.invoke(SearchHistory("Harbor"))
        waitUntil("one removed") { history() == listOf("Wildfire") }

        ConfirmDialogClickListener(fragment).onClick(null, 0)
        waitUntil("all cleared") { history().isEmpty() }
        waitUntil("the history section hidden") { !fragment.binding.searchHistoryContainer.isShown }
    }

    @Test
    fun anEmptyKeywordDoesNotSearch() {
        val fragment = open()
        fragment.typeAndSearch("   ")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(fragment.binding.resultContainer.isShown)
        assertTrue(history().isEmpty())
        assertEquals("", fragment.tab(SearchMp3Fragment::class.java).getViewModel().query)
    }
}
