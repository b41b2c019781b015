package com.box.music.model

import com.box.music.io.entity.parse
import com.box.music.utils.extractPlaylist
import com.box.music.utils.extractSong
import com.box.music.utils.fetchPage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The JSON of YouTube, radio.net and the backend, read into the app's songs and playlists. */
@RunWith(RobolectricTestRunner::class)
class ParseTest {

    private val searchPage = """
        {"contents":{"twoColumnSearchResultsRenderer":{"primaryContents":{"sectionListRenderer":{"contents":[
          {"itemSectionRenderer":{"contents":[
            {"videoRenderer":{"videoId":"abcdefghijk","title":{"runs":[{"text":"Song One"}]},
              "ownerText":{"runs":[{"text":"Singer"}]},"lengthText":{"simpleText":"3:05"}}},
            {"videoRenderer":{"videoId":"livelivelive","title":{"runs":[{"text":"Live"}]},"ownerText":{"runs":[{"text":"Tv"}]},
              "badges":[{"metadataBadgeRenderer":{"style":"BADGE_STYLE_TYPE_LIVE_NOW"}}]}},
            {"playlistRenderer":{"playlistId":"PL123","title":{"simpleText":"Hits"},"videoCount":12,
              "thumbnails":[{"thumbnails":[{"url":"https://i.ytimg.com/vi/hhhhhhhhhhh/hqdefault.jpg"}]}]}}
          ]}},
          {"continuationItemRenderer":{"continuationEndpoint":{"continuationCommand":{"token":"NEXT-TOKEN"}}}}
        ]}}}}}
    """.trimIndent()

    @Test
    fun youtubeSearchPage_givesSongsPlaylistsAndTheNextPage() {
        val page = searchPage.fetchPage("")!!

        val songs = extractSong(page.ytDataResult)
        assertEquals(1, songs.size) // the live stream is left out
        val song = songs[0]
        assertEquals("youtube-abcdefghijk", song.songEntityId)
        assertEquals("abcdefghijk", song.songId)
        assertEquals("Song One", song.name)
        assertEquals("Singer", song.artist)
        assertEquals("https://img.youtube.com/vi/abcdefghijk/mqdefault.jpg", song.cover)

        val playlist = page.ytDataResult.extractPlaylist().single()
        assertEquals("PL123", playlist.id)
        assertEquals("Hits", playlist.name)
        assertEquals(12L, playlist.songCount)
        assertEquals("https://img.youtube.com/vi/hhhhhhhhhhh/mqdefault.jpg", playlist.cover)

        assertTrue(page.hasMore)
        val next = Gson().fromJson(page.searchMoreRequestBody, YtSearchRequestBody::class.java)
        assertEquals("NEXT-TOKEN", next.continuation)
    }

    @Test
    fun youtubeContinuationPage_withoutToken_isTheLastPage() {
        val more = """{"onResponseReceivedCommands":[{"appendContinuationItemsAction":{"continuationItems":[
            {"itemSectionRenderer":{"contents":[{"videoRenderer":{"videoId":"zzzzzzzzzzz",
              "title":{"runs":[{"text":"Two"}]},"ownerText":{"runs":[{"text":"B"}]}}}]}}]}}]}"""

        val page = more.fetchPage("""{"query":"q","continuation":"OLD"}""")!!

        assertEquals(listOf("Two"), extractSong(page.ytDataResult).map { it.name })
        assertFalse(page.hasMore)
        assertEquals("", page.searchMoreRequestBody)
    }

    @Test
    fun radioNetStations_skipThoseThatCannotPlay() {
        val json = """{"items":[
            {"id":"s1","name":"Station 1","logo300x300":"https://x/1.png","hasValidStreams":true,"streams":[{"url":"https://x/1.mp3"}]},
            {"id":"s2","name":"Station 2","logo300x300":"https://x/2.png","hasValidStreams":false,"streams":[{"url":"https://x/2.mp3"}]},
            {"id":"s3","name":"Station 3","logo300x300":"https://www.radio.net/assets/images/station_avatar.svg","hasValidStreams":true}
        ]}"""

        val songs = Gson().fromJson(json, RadioNet.Top::class.java).items!!.mapNotNull { parse(it) }

        val song = songs.single()
        assertEquals("radio.net-s1", song.songEntityId)
        assertEquals("Station 1", song.name)
        assertEquals("RADIO", song.type)
        assertEquals("https://x/1.mp3", song.url)
    }

    @Test
    fun backendSongsAndPlaylists() {
        val json = """{"success":true,"data":[
            {"id":"abcdefghijk","name":"Yt","artist":"A","type":0,"url":""},
            {"id":"mp3-1","name":"Mp3","artist":"B","cover":"https://c/1.jpg","type":1,"url":"https://m/1.mp3"}
        ]}"""
        val type = object : TypeToken<BaseResponse<List<SongInfo>>>() {}.type
        val response: BaseResponse<List<SongInfo>> = Gson().fromJson(json, type)

        val songs = response.data!!.mapNotNull { parse(it) }
        assertEquals(listOf("youtube-abcdefghijk", "mp3-1"), songs.map { it.songEntityId })
        assertEquals(listOf("YOUTUBE", "MP3"), songs.map { it.type })
        assertEquals("https://img.youtube.com/vi/abcdefghijk/mqdefault.jpg", songs[0].cover)
        assertEquals("https://m/1.mp3", songs[1].url)

        val info = Gson().fromJson("""{"id":"p1","name":"Mine","songCount":3,"private":true}""", PlaylistInfo::class.java)
        assertEquals("Mine", info.name)
        assertTrue(info.isPrivate)
    }
}
