package app.remote

class YtDiscover2(private val key: String) : suspend () -> String? {
    override suspend fun invoke(): String? {
        return ServiceLocator.remoteApiAlt.fetchUrlContent(key).string()
    }
}
