/*
 * Passes the key and body to the alternate API's postJsonBody and returns its result untyped.
 */
package app.remote

import okhttp3.RequestBody

class YtPlaylistMore(private val key: String, private val body: RequestBody) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return ServiceLocator.remoteApiAlt.postJsonBody(key, body)
    }
}
