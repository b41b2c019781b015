package app.remote

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting that points the app's HTTP clients at the replacement server (README, stubs/):
 * the system property `music.server`, the server's base URL on this machine (e.g. http://127.0.0.1:8080).
 * When it is set, each request goes there instead, carrying the host it was meant for in its Host header;
 * without it the code's own hosts stay.
 */
object ServerSetting : Interceptor {

    const val PROPERTY = "music.server"

    val server get() = System.getProperty(PROPERTY)?.toHttpUrlOrNull()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = server ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        return chain.proceed(request.newBuilder().url(url).header("Host", request.url.host).build())
    }
}
