package app.remote

import app.App
import cache.CacheWriter
import com.box.music.model.OneConfig
import ee.y_2
import qc.h_2

/** Fetches the remote config and stores it as JSON under [cacheKey]. */
class OneConfigCache(
    private val params: Map<String, String>,
    private val cacheKey: String
) : suspend (y_2) -> Unit {
    override suspend fun invoke(scope: y_2) {
        val config: OneConfig? = BlockingRunner.run {
            ServiceLocator.remoteApi.getOneConfig(params).data
        }
        if (config != null) {
            CacheWriter.write(App.cacheEditor(), cacheKey, h_2().f(config))
        }
    }
}
