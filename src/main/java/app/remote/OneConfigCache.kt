/*
 * Runs the config request inside handleRequest and, when data comes back, serializes it with Gson
 * into the app cache.
 */
package app.remote

import app.App
import app.cache.CacheWriter
import com.box.music.model.OneConfig
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/** Fetches the remote config and stores it as JSON under [cacheKey]. */
class OneConfigCache(
    private val params: Map<String, String>,
    private val cacheKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val config: OneConfig? = handleRequest {
            ServiceLocator.remoteApi.getOneConfig(params).data
        }
        // A null result skips the write, leaving whatever the cache already held under that key.
        if (config != null) {
            CacheWriter.write(App.cacheEditor(), cacheKey, Gson().toJson(config))
        }
    }
}
