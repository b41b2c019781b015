/*
 * Fetches the ad configuration through handleRequest, stores it as JSON under the caller's cache
 * key, then records its ad type in AdManager and in preferences.
 */
package app.remote

import ads.AdManager
import app.cache.CacheWriter
import com.box.music.model.AdConfig
import com.box.music.utils.logInfo
import com.box.music.utils.putValue
import com.google.gson.Gson
import common.cacheEditor
import kotlinx.coroutines.CoroutineScope

/**
 * 拉广告配置并写入缓存，缓存 key 由调用方传入。
 *
 * 解析成功后：
 * 1. AdManager 里还没有广告类型时，记下本次的类型
 * 2. 把广告类型写入偏好设置
 */
class AdConfigSaver(
    private val params: Map<String, String>,
    private val cacheKey: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // If the value is null, the method returns before any cache or preference write.
        val result = handleRequest {
            ServiceLocator.remoteApi.getAdConfig(params).data
        } as AdConfig? ?: return

        CacheWriter.write(cacheEditor(), cacheKey, Gson().toJson(result))

        // An ad type that AdManager already holds is kept, while the preference is overwritten on
        // every call.
        if (AdManager.adType.isEmpty()) AdManager.adType = result.type
        putValue("key_ad_type", result.type)
        logInfo("setAdType: " + result.type)
    }
}
