package app.viewmodel

import app.cache.CacheWriter
import app.core.App
import app.json.JsonSerializer
import app.remote.RemoteRepository
import com.box.music.io.entity.parse

class CacheSongCoroutine(
    private val videoId: String
) {
    suspend fun invoke() {
        App.beforeRequest()
        RemoteRepository.ytPlayer(videoId)?.videoDetails.parse()?.apply {
            CacheWriter.async(App.context(), "ytPlayer-$videoId", JsonSerializer().toJson(this))
        }
    }

}
