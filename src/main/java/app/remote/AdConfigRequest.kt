/*
 * Suspend function that fetches the ad configuration and returns only the response data, caching
 * nothing.
 */
package app.remote

import com.box.music.model.AdConfig

/**
 * 拉广告配置，只返回 data，不写缓存。
 */
class AdConfigRequest(private val params: Map<String, String>) : suspend () -> AdConfig? {

    override suspend fun invoke(): AdConfig? {
        return ServiceLocator.remoteApi.getAdConfig(params).data
    }

}
