/*
 * Exposes a remote fetch for the stored key as a callable suspend function.
 */
package app.remote

class YtDiscoverPage(private val key: String) : suspend () -> String? {
    override suspend fun invoke(): String? {
        // Each call starts a new fetch, and nothing is cached between calls.
        return ServiceLocator.remoteApiAlt.fetchUrlContent(key).string()
    }
}
