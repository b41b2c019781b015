package app.search

import app.viewmodel.RadioTagViewModel
import app.viewmodel.RadioViewModel
import app.viewmodel.SearchRadioViewModel
import com.box.music.utils.Radio
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import replacement.ReplacementServer

/** Radio: the view models the radio tab, a tag's page and the station search use, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class RadioTest {

    @Before
    fun setUp() {
        ReplacementServer.start()
    }

    @Test
    fun theRadioTabLoadsTheChosenCountryAndReloadsOnChange() {
        Radio.country = Radio.countryList.first { it.country == "Australia" }
        val viewModel = RadioViewModel()
        waitUntil("the radio data") { viewModel.radioData.value != null }
        var data = viewModel.radioData.value!!
        assertEquals(7, data.local.size)
        assertEquals(4, data.top.size)
        assertEquals(listOf("News", "Sports"), data.topic.map { it.name })
        assertEquals(listOf("Rock", "Jazz"), data.genre.map { it.name })

        // RadioCountryDialog stores the country and posts RADIO_COUNTRY_CHANGED; RadioFragment then calls getData()
        Radio.country = Radio.countryList.first { it.country == "UK" }
        viewModel.getData()
        waitUntil("the UK data") { viewModel.radioData.value !== data }
        data = viewModel.radioData.value!!
        assertEquals(1, data.top.size)
        assertTrue(data.topic.isEmpty())
        assertEquals(listOf("Rock"), data.genre.map { it.name })
    }

    @Test
    fun aTagOpensItsStationsPageByPage() {
        Radio.country = Radio.countryList.first { it.country == "Australia" }
        val viewModel = RadioTagViewModel().apply { tagValue = "topic" }
        viewModel.requestData("news")
        waitUntil("the first page") { viewModel.items.isNotEmpty() && !viewModel.loading }
        assertEquals(2, viewModel.items.size)
        viewModel.requestData("news")
        waitUntil("the end of the tag") { !viewModel.loading && !viewModel.hasMore }
        assertEquals(2, viewModel.items.size)
    }

    @Test
    fun aStationSearchAndItsStream() = runBlocking {
        val viewModel = SearchRadioViewModel()
        viewModel.query = "news"
        val found = viewModel.dataSource()!!
        assertEquals(3, found.size)
        // 3 stations fit one page of 20: no request for a second page
        assertFalse(viewModel.hasMore)

        // CutSongCoroutine resolves a station without a stream URL this way before it hands the path to the player
        val stream = Radio.getStreamUrl("au-news-one")
        assertTrue(stream, stream.startsWith("http") && stream.contains("au-news-one"))
    }
}
