/*
 * Turns a pasted URL into a YtWebInfo holding a playlist, a song or both, and publishes it through
 * webInfo. onUrlChanged cancels any earlier lookup, extracts the playlist id and video id, and
 * resolves both in parallel under a 15-second timeout. Each lookup tries three sources in order:
 * the local database, a cache entry kept for 30 days, and a remote request whose result is written
 * back to the cache. A hit in the database or cache also starts a background job on GlobalScope
 * for that id.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.App
import app.remote.RemoteRepository
import app.cache.CacheWriter
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse
import com.box.music.model.PlaylistInfo
import com.box.music.model.YtWebInfo
import com.box.music.model.parse
import json.JsonParser
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class YtViewModel : BaseViewModel() {

    val webInfo = MutableLiveData<YtWebInfo>()
    /**
     * Holds the latest lookup so that a new URL can cancel the previous one before its result
     * overwrites webInfo.
     */
    private var urlJob: Job? = null

    fun onUrlChanged(url: String) {
        try {
            if (urlJob != null && urlJob!!.isActive) {
                urlJob?.cancel()
                urlJob = null
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        urlJob = viewModelScope.launch(exceptionHandler) {
            // The limit is 15000 ms. On timeout the coroutine ends as cancelled, the exception
            // handler is not called for cancellation, and webInfo stays unchanged.
            withTimeout(15000) {
                // Both lookups start together. If either one throws, the enclosing scope fails and
                // cancels the other.
                val playlistInfo = async {
                    getPlaylistInfo(extractPlaylistId(url))
                }
                val song = async {
                    getSong(extractVideoId(url))
                }
                val playlistInfo2 = playlistInfo.await()
                val song2 = song.await()
                // webInfo is published only when at least one lookup found something. For example,
                // a URL with both "?v=" and "list=" can fill both fields.
                if (playlistInfo2 != null || song2 != null) {
                    webInfo.value = YtWebInfo(playlistInfo2, song2)
                }
            }
        }
    }

    private suspend fun getPlaylistInfo(url: String?): PlaylistInfo? {
        // When the URL has no "list=", the id is null and this returns null at once, so only the
        // song lookup decides the result.
        url ?: return null
        val playlist =
            App.component().database.playlistDao().getPlaylist(url, App.user.userId)
        var playlistInfo: PlaylistInfo? = null
        if (playlist != null) {
            playlistInfo = playlist.parse()
        }
        if (playlistInfo != null) {
            // This is started without waiting and outside viewModelScope, so it keeps running
            // after the view model is cleared.
            GlobalScope.launch(
                Dispatchers.IO,
                block = { CachePlaylistInfoAction(url).run() }
            )
            return playlistInfo
        }
        val future = CacheWriter.load(
            App.cacheEditor(), "ytBrowse-$url", NullSupplier(),
            30.toDuration(DurationUnit.DAYS), true
        )
        val value = future.get()
        if (value != null) {
            // A cache entry that fails to parse is printed and treated as a miss, which falls
            // through to the remote request.
            playlistInfo = try {
                JsonParser().fromJson(value, PlaylistInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (playlistInfo != null) {
            GlobalScope.launch(
                Dispatchers.IO,
                block = { CachePlaylistInfoAction(url).run() }
            )
            return playlistInfo
        }
        // Load fresh
        App.prepareSession()
        val info = RemoteRepository.ytBrowse(url).parse()
        // Only non-null results are cached, so a failed fetch is tried again on the next lookup.
        if (info != null) {
            CacheWriter.save(App.cacheEditor(), "ytBrowse-$url", JsonParser().toJson(info))
        }
        return info
    }

    suspend fun getSong(id: String?): Song? {
        id ?: return null
        // Songs are keyed by the "youtube-" prefix plus the id; for example, id abcdefghijk is
        // looked up as "youtube-abcdefghijk".
        val song = App.component().database.songDao().getSong("youtube-$id")
        if (song != null) {
            GlobalScope.launch(
                Dispatchers.IO,
                block = { CacheSongCoroutine(id).invoke() }
            )
            return song
        }
        val future = CacheWriter.load(
            App.cacheEditor(), "ytPlayer-$id", NullSupplier2,
            30.toDuration(DurationUnit.DAYS), true
        )
        val value = future.get()
        var cachedSong: Song? = null
        if (value != null) {
            cachedSong = try {
                JsonParser().fromJson(value, Song::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (cachedSong != null) {
            GlobalScope.launch(
                Dispatchers.IO,
                block = { CacheSongCoroutine(id).invoke() }
            )
            return cachedSong
        }
        App.prepareSession()
        // Only a song built from the response's videoDetails is cached and returned.
        val info = RemoteRepository.ytPlayer(id)?.videoDetails.parse()
        if (info != null) {
            CacheWriter.save(App.cacheEditor(), "ytPlayer-$id", JsonParser().toJson(info))
        }
        return info
    }

    companion object {
        // The video id is the 11 characters after "shorts/" or "?v="
        fun extractVideoId(url: String): String? {
            // Example: "watch?v=abcdefghijk&t=5" yields "abcdefghijk". "shorts/" is checked first.
            // If fewer than 11 characters follow the marker, substring throws, the exception is
            // swallowed and the result is null.
            try {
                var index = 0
                if (url.contains("shorts/")) {
                    index = url.indexOf("shorts/") + 7
                } else if (url.contains("?v=")) {
                    index = url.indexOf("?v=") + 3
                } else {
                    return null
                }
                return url.substring(index, index + 11)
            } catch (ignored: Exception) {
            }
            return null
        }

        fun extractPlaylistId(url: String): String? {
            try {
                // The offset 5 is the length of "list=". For example,
                // "watch?v=x&list=PL12&index=3" yields "PL12", and with no later "&" the rest of
                // the URL is taken. A URL ending in "list=" yields an empty string, not null.
                val start = url.indexOf("list=")
                if (start != -1) {
                    val end = url.indexOf("&", start + 5)
                    return if (end != -1) {
                        url.substring(start + 5, end)
                    } else {
                        url.substring(start + 5)
                    }
                }
            } catch (ignored: Exception) {
            }
            return null
        }
    }
}
