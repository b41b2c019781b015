/*
 * Posts the body to the alternate API under the given key and returns the untyped result.
 */
package app.remote

import okhttp3.RequestBody

class YtNext(private val key: String, private val body: RequestBody) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return ServiceLocator.remoteApiAlt.postYtMobileV3(key, body)
    }
}
