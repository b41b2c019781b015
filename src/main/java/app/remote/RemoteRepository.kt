package app.remote

import app.cache.CacheWriter
import app.di.App
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.RemoteConfig
import com.box.music.io.entity.Song
import com.box.music.model.AdConfig
import com.box.music.model.AppUpdate
import com.box.music.model.IPInfo
import com.box.music.model.OneConfig
import com.box.music.model.PlaylistInfo
import com.box.music.model.YtMobileRequestBody
import com.box.music.model.YtMobileResponse
import com.box.music.model.YtSearchRequestBody
import com.box.music.model.parse
import com.box.music.utils.SearchType
import com.box.music.utils.getDeviceId
import com.google.gson.Gson
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The app's calls to its backend, YouTube and radio.net, over the request classes of this package.
 * A failed request gives null (or false), and the caller's fallback runs.
 */
object RemoteRepository {

    private const val YT_MOBILE = "https://m.youtube.com/youtubei/v1/"
    private const val YT_SEARCH = "https://www.youtube.com/youtubei/v1/search?prettyPrint=false"

    // The kv keys of the backend's configs.
    private const val KEY_APP_UPDATE = "app_update"
    private const val KEY_AD_CONFIG = "ad_config"
    private const val KEY_ONE_CONFIG = "one_config"

    /** MyApp builds it as `RemoteRepository()`: the one instance. */
    operator fun invoke() = this

    private fun Any.toJsonBody(): RequestBody = Gson().toJson(this).toRequestBody("application/json".toMediaType())

    /** Runs [request] on this repository; null when it throws. */
    suspend fun <T> handleRequest(request: suspend RemoteRepository.() -> T): T? =
        app.remote.handleRequest { request(this) }

    suspend fun remoteConfig(): RemoteConfig? = app.remote.handleRequest {
        ServiceHolder.webService.postConfig(mapOf("deviceId" to getDeviceId()), (App.ipInfo ?: IPInfo()).toJsonBody()).data
    }

    suspend fun sendNotPure(reason: String) {
        app.remote.handleRequest(NotPureSuspend(mapOf("deviceId" to getDeviceId(), "reason" to reason)))
    }

    /**
     * The songs of a backend playlist; they are also cached as JSON under the playlist id.
     * The loader's second argument is what it sends as the Authorization header: the token.
     */
    suspend fun fetchPlaylist(playlistId: String, token: String): List<Song>? =
        app.remote.handleRequest(PlaylistSongsLoader(mapOf("playlistId" to playlistId), token, playlistId))

    suspend fun deletePlaylist(ids: List<String>): Boolean =
        app.remote.handleRequest(DeletePlaylistRequest(ids.toJsonBody())) ?: false

    suspend fun removeSavedPlaylist(ids: List<String>): Boolean =
        app.remote.handleRequest(RemoveSavedPlaylistRequest(ids.toJsonBody())) ?: false

    suspend fun savePlaylist(list: List<PlaylistInfo>): Boolean =
        app.remote.handleRequest(SavePlaylistRequest(list.toJsonBody())) ?: false

    suspend fun updatePlaylist(info: PlaylistInfo): Boolean =
        app.remote.handleRequest(UpdatePlaylistRequest(info.toJsonBody())) ?: false

    /** Sends the order of the user's playlists. */
    suspend fun syncPlaylists(list: List<Playlist>): Boolean =
        app.remote.handleRequest(PlaylistsSequence(list.mapIndexed { index, playlist -> parse(playlist, index) }.toJsonBody())) ?: false

    /** Sends the order of the songs of a playlist. */
    suspend fun syncSongs(playlistId: String, songs: List<Song>): Boolean =
        app.remote.handleRequest(
            SongsSequenceRequest(mapOf("playlistId" to playlistId), songs.mapIndexed { index, song -> parse(song, index) }.toJsonBody())
        ) ?: false

    suspend fun sendFeedback(text: String, contact: String): Boolean =
        app.remote.handleRequest(FeedbackRequest(mapOf("content" to text, "contact" to contact))) ?: false

    // The configs below are read from the JSON cache first (refreshed in the background), else fetched.
    private fun cached(key: String): String? =
        CacheWriter.load(App.jsonCache, key, NullProvider, 3650.days, true).value

    suspend fun fetchAppUpdate(): AppUpdate? {
        val params = mapOf("key" to KEY_APP_UPDATE)
        val cache = cached(KEY_APP_UPDATE)
        GlobalScope.launch(Dispatchers.IO, block = AppUpdateSaver(params, KEY_APP_UPDATE))
        return cache?.let { Gson().fromJson(it, AppUpdate::class.java) } ?: app.remote.handleRequest(AppUpdateRequest(params))
    }

    suspend fun fetchAdConfig(): AdConfig? {
        val params = mapOf("key" to KEY_AD_CONFIG)
        val cache = cached(KEY_AD_CONFIG)
        GlobalScope.launch(Dispatchers.IO, block = AdConfigSaver(params, KEY_AD_CONFIG))
        return cache?.let { Gson().fromJson(it, AdConfig::class.java) } ?: app.remote.handleRequest(AdConfigRequest(params))
    }

    suspend fun fetchOneConfig(): OneConfig? {
        val params = mapOf("key" to KEY_ONE_CONFIG)
        val cache = cached(KEY_ONE_CONFIG)
        GlobalScope.launch(Dispatchers.IO, block = OneConfigCache(params, KEY_ONE_CONFIG))
        return cache?.let { Gson().fromJson(it, OneConfig::class.java) } ?: app.remote.handleRequest(OneConfigFetch(params))
    }

    suspend fun getSongCommentCount(songId: String): Int =
        app.remote.handleRequest(SongCommentCountRequest(mapOf("songId" to songId))) as Int? ?: 0

    suspend fun onSongPlay(song: Song) = PlayEventContinuation(song)

    fun changePermission(params: Map<String, String>) {
        GlobalScope.launch(Dispatchers.IO, block = ChangePermission(params))
    }

    /** Whether [url] still answers (a HEAD request). */
    suspend fun urlValid(url: String): Boolean {
        if (url.isEmpty()) return false
        return withContext(Dispatchers.IO) {
            try {
                ServiceHolder.client.newCall(Request.Builder().url(url).head().build()).execute().use { it.isSuccessful }
            } catch (e: Exception) {
                false
            }
        }
    }

    /** [urlValid]'s name in DownloadResumeCoroutine. */
    suspend fun isUrlValid(url: String) = urlValid(url)

    /** The largest thumbnail of the video that exists, "" when none does. */
    suspend fun getBestCover(videoId: String): String {
        for (name in listOf("maxresdefault", "sddefault", "hqdefault")) {
            val url = "https://i.ytimg.com/vi/$videoId/$name.jpg"
            if (urlValid(url)) return url
        }
        return ""
    }

    /** A YouTube playlist (browse id "VL" + the playlist id), as the mobile site gets it. */
    suspend fun ytBrowse(playlistId: String): YtMobileResponse? = app.remote.handleRequest {
        ServiceHolder.googleWebService.postYtMobile("${YT_MOBILE}browse", YtMobileRequestBody(browseId = "VL$playlistId").toJsonBody())
    }

    /** A video's player response (its videoDetails). */
    suspend fun ytPlayer(videoId: String): YtMobileResponse? = app.remote.handleRequest {
        ServiceHolder.googleWebService.postYtMobileV2("${YT_MOBILE}player", YtMobileRequestBody(videoId = videoId).toJsonBody())
    }

    /** The first page of a YouTube search, as JSON (com.box.music.utils.fetchPage reads it). */
    suspend fun search(query: String, type: SearchType): String? {
        // The search filter: songs are videos, else playlists.
        val params = if (type == SearchType.MUSIC) "EgIQAQ%3D%3D" else "EgIQAw%3D%3D"
        return ytSearch(YT_SEARCH, YtSearchRequestBody(query = query, params = params).toJsonBody())?.string()
    }

    /** A further page of a YouTube search: [body] is the continuation request that fetchPage built. */
    suspend fun searchYoutube(apiKey: String, body: String): String? {
        val url = if (apiKey.isEmpty()) YT_SEARCH else "$YT_SEARCH&key=$apiKey"
        return ytSearchMore(url, body.toRequestBody("application/json".toMediaType()))?.string()
    }

    suspend fun requestStationDetails(url: String) = radioStreamCoroutine(url)

    suspend fun requestString(url: String): String = ServiceHolder.googleWebService.getPageContent(url).string()
}
