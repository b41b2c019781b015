/*
 * Suspend function that fetches the app update configuration and returns only the response data,
 * caching nothing.
 */
package app.remote

import com.box.music.model.AppUpdate

/**
 * 拉应用升级配置，只返回 data，不写缓存。
 */
class AppUpdateRequest(private val params: Map<String, String>) : suspend () -> AppUpdate? {

    override suspend fun invoke(): AppUpdate? {
        return ServiceLocator.remoteApi.getAppUpdate(params).data
    }

}
