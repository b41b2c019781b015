/*
 * Fetches text from the alternate API for the given key, returned untyped.
 */
package app.remote

class YtPlaylist(private val key: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return ServiceLocator.remoteApiAlt.fetchText(key)
    }
}
