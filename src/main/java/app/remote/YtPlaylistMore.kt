package app.remote

import qe.c0_2

class YtPlaylistMore(private val key: String, private val body: c0_2) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return ServiceLocator.remoteApiAlt.postJsonToUrl(key, body)
    }
}
