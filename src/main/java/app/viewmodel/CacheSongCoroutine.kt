/*
 * Fetches player details for one video and caches the parsed result as JSON under a key built from
 * the video id.
 */
package app.viewmodel

import app.cache.CacheWriter
import app.core.App
import app.remote.RemoteRepository
import com.box.music.io.entity.parse
import com.google.gson.Gson

class CacheSongCoroutine(
    private val videoId: String
) {
    suspend fun invoke() {
        App.beforeRequest()
        RemoteRepository.ytPlayer(videoId)?.videoDetails.parse()?.apply {
            CacheWriter.async(App.context(), "ytPlayer-$videoId", Gson().toJson(this))
        }
    }

}
