package app.search

import android.Manifest
import android.net.Uri
import android.webkit.PermissionRequest
import androidx.core.view.isVisible
import app.di.App
import app.playback.PlayerQueue
import app.playback.PlayerState
import com.box.music.io.entity.RemoteConfig
import app.remote.LoginContinuation
import app.remote.handleRequest
import com.box.music.io.entity.User
import com.box.music.model.LoginRequest
import com.box.music.utils.lastClickTime
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import replacement.ReplacementServer

/** The YouTube web page and the playlist import: under Robolectric the WebView runs no page, so the captured link or page is handed in. */
@RunWith(RobolectricTestRunner::class)
class YoutubeWebTest {

    @After
    fun stopServer() = ReplacementServer.stop()

    private fun item(id: String, title: String, privacy: String) = """{"gridPlaylistRenderer":{"playlistId":"$id",""" +
        """"title":{"simpleText":"$title"},"videoCountShortText":{"simpleText":"2"},""" +
        """"thumbnailRenderer":{"playlistVideoThumbnailRenderer":{"thumbnail":{"thumbnails":[{"url":"https://i.ytimg.com/vi/aQ1sunrise0/hqdefault.jpg","width":480,"height":360}]}}},""" +
        """"badges":[{"metadataBadgeRenderer":{"icon":{"iconType":"$privacy"}}}],"menu":{"items":[{"a":{"b":1}}]}}}"""

    @Test
    fun aCapturedVideoLinkPlaysInTheApp() {
        ReplacementServer.start()
        App.remoteConfig = RemoteConfig(bgEnable = true, downloadable = true)
        val fragment = host(YoutubeFragment())
        // the page went to a watch link inside a playlist: WebPlayerClient keeps it for the menu
        val link = "https://m.youtube.com/watch?v=aQ1sunrise0&list=PLchill000002"
        WebPlayerClient(fragment).doUpdateVisitedHistory(fragment.binding.webView, link, false)
        assertEquals(link, fragment.query)
        // "listen in the app"
        ListenUrlAction(fragment)()
        waitUntil("the captured video to play", 20_000) { PlayerState.currentSong?.songId == "aQ1sunrise0" }
        assertEquals("aQ1sunrise0", PlayerQueue.songs.first().songId)
    }

    @Test
    fun thePagesPermissionRequestsAreAnswered() {
        ReplacementServer.start()
        val client = shadowOf(host(YoutubeFragment()).binding.webView).webChromeClient
        val answers = mutableListOf<String>()
        fun ask(resource: String) = client.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse("https://m.youtube.com")
            override fun getResources() = arrayOf(resource)
            override fun grant(resources: Array<out String>) { answers += "grant ${resources.toList()}" }
            override fun deny() { answers += "deny" }
        })
        ask(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        // the microphone before and after the app holds the permission: the page may ask again
        ask(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ask(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        assertEquals(listOf("deny", "deny", "grant [${PermissionRequest.RESOURCE_AUDIO_CAPTURE}]"), answers)
    }

    @Test
    fun theImportParsesASavedLibraryPageAndSavesTheChosenPlaylists() {
        ReplacementServer.start()
        runBlocking {
            App.localRepository.updateCurrentUser()
            val body = Gson().toJson(LoginRequest(deviceId = "d1", name = "Ann", googleId = "g1")).toRequestBody("application/json".toMediaType())
            App.user = User(isGuest = false, token = handleRequest { LoginContinuation(body) }!!.token)
        }
        val fragment = host(DialogHostFragment())

        // the library page sent the user to Google's sign-in, which stays shown for the user
        val web = shadowOf(fragment.binding.webView)
        web.webViewClient.onPageFinished(fragment.binding.webView, "https://accounts.google.com/ServiceLogin?continue=https%3A%2F%2Fwww.youtube.com%2Ffeed%2Flibrary")
        web.lastEvaluatedJavascriptCallback?.onReceiveValue(null)
        assertTrue(fragment.binding.webView.isVisible)

        // the library page finished loading and its markup was captured
        fragment.pageSource = "<html><script>var ytInitialData = {\"items\":[" + item("PLchill000002", "Chill Evening", "PRIVACY_PUBLIC") + "," +
            item("PLsecret00001", "Secret", "PRIVACY_PRIVATE") + "," + item("PLpop00000003", "Pop Hits", "PRIVACY_UNLISTED") + "]};</script></html>"
        PageResultCallback(fragment, fragment.libraryUrl).onReceiveValue(null)
        waitUntil("the parsed playlists", 20_000) { fragment.adapter.itemCount == 2 }
        assertEquals(listOf("PLchill000002", "PLpop00000003"), fragment.adapter.shownItems.map { it.id })

        // the first tap on select all checks every playlist
        fragment.binding.selectAll.isChecked = true
        assertEquals(listOf(true, true), fragment.adapter.shownItems.map { it.checked })
        fragment.binding.selectAll.isChecked = false
        fragment.adapter.shownItems[1].checked = true
        fragment.binding.confirm.performClick()

        val dao = App.localRepository.database.playlistDao()
        waitUntil("the chosen playlist to be saved", 20_000) { runBlocking { dao.getPlaylistsByType("YOUTUBE") }.isNotEmpty() }
        assertEquals(listOf("PLpop00000003"), runBlocking { dao.getPlaylistsByType("YOUTUBE") }.map { it.playlistId })
        waitUntil("the saved playlist to leave the list", 20_000) { fragment.adapter.shownItems.map { it.id } == listOf("PLchill000002") }

        // the last one imported too: the list gives way to the empty state
        fragment.adapter.shownItems[0].checked = true
        lastClickTime = 0
        fragment.binding.confirm.performClick()
        waitUntil("the list to empty", 20_000) { fragment.binding.empty.root.isVisible }
        assertFalse(fragment.binding.resultContainer.isVisible)
    }
}
