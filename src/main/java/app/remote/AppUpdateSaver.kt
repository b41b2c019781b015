/*
 * Fetches the app update configuration through handleRequest and stores it as JSON under the
 * caller's cache key.
 */
package app.remote

import app.cache.CacheWriter
import com.box.music.model.AppUpdate
import com.google.gson.Gson
import common.cacheEditor
import kotlinx.coroutines.CoroutineScope

/**
 * 拉应用升级配置，成功时以 JSON 写入缓存，缓存 key 由调用方传入。
 */
class AppUpdateSaver(
    private val params: Map<String, String>,
    private val cacheKey: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null value returns early and leaves the existing cache entry untouched.
        val result = handleRequest {
            ServiceLocator.remoteApi.getAppUpdate(params).data
        } as AppUpdate? ?: return
        CacheWriter.write(cacheEditor(), cacheKey, Gson().toJson(result))
    }
}
