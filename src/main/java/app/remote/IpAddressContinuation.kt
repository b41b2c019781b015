package app.remote

/** The device's public IP as the backend sees it. */
class IpAddressContinuation : suspend () -> String? {
    override suspend fun invoke(): String? = ServiceLocator.api.getIp().data
}
