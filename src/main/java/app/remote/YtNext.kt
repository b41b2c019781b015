package app.remote

import qe.c0_2

class YtNext(private val key: String, private val body: c0_2) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return ServiceLocator.remoteApiAlt.postYtMobileV3(key, body)
    }
}
