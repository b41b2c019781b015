/*
 * Fetches the remote config and returns its data directly, without caching it.
 */
package app.remote

import com.box.music.model.OneConfig

class OneConfigFetch(private val params: Map<String, String>) : suspend () -> OneConfig? {
    override suspend fun invoke(): OneConfig? =
        ServiceLocator.remoteApi.getOneConfig(params).data
}
