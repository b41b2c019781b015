package app.download

import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import java.util.TreeMap

/**
 * Test host setup: gives the app's java.net HTTP connections Android's header map. On Android, HttpURLConnection
 * (OkHttp inside) returns getHeaderFields() keyed case-insensitively; the JDK's, which Robolectric leaves the app,
 * keeps the server's spelling, and the replacement server (the JDK's HttpServer) spells "Content-length". Aria reads
 * the file length as getHeaderFields()["Content-Length"], so without this every download got length -1 and failed
 * writing -1 bytes (an IndexOutOfBoundsException caught in HttpDThreadTaskAdapter.handlerThreadTask).
 * URL.setURLStreamHandlerFactory can be set once per JVM; the first install stays and wraps only while enabled.
 */
object AndroidHttp {
    private const val ENABLED = "test.androidHttp"
    private val jdk = URL("http://localhost/") // made before the factory, so it keeps the JDK's handler

    fun enable(on: Boolean) {
        try {
            URL.setURLStreamHandlerFactory { protocol -> if (protocol == "http") Handler(jdk) else null }
        } catch (e: Error) {
            // already installed (by this or an earlier sandbox)
        }
        if (on) System.setProperty(ENABLED, "1") else System.clearProperty(ENABLED)
    }

    private class Handler(private val jdk: URL) : URLStreamHandler() {
        override fun openConnection(u: URL): java.net.URLConnection {
            val connection = URL(jdk, u.toString()).openConnection() as HttpURLConnection
            return if (System.getProperty(ENABLED) == null) connection else Connection(connection)
        }
    }

    private class Connection(private val c: HttpURLConnection) : HttpURLConnection(c.url) {
        override fun getHeaderFields(): Map<String?, List<String>> =
            TreeMap<String?, List<String>>(nullsFirst(String.CASE_INSENSITIVE_ORDER)).apply { putAll(c.headerFields) }
        override fun connect() = c.connect()
        override fun disconnect() = c.disconnect()
        override fun usingProxy() = c.usingProxy()
        override fun getInputStream(): InputStream = c.inputStream
        override fun getOutputStream(): OutputStream = c.outputStream
        override fun getErrorStream(): InputStream? = c.errorStream
        override fun getResponseCode() = c.responseCode
        override fun getResponseMessage(): String? = c.responseMessage
        override fun getHeaderField(name: String?): String? = c.getHeaderField(name)
        override fun getHeaderField(n: Int): String? = c.getHeaderField(n)
        override fun getHeaderFieldKey(n: Int): String? = c.getHeaderFieldKey(n)
        override fun setRequestProperty(key: String?, value: String?) = c.setRequestProperty(key, value)
        override fun addRequestProperty(key: String?, value: String?) = c.addRequestProperty(key, value)
        override fun getRequestProperty(key: String?): String? = c.getRequestProperty(key)
        override fun getRequestProperties(): Map<String, List<String>> = c.requestProperties
        override fun setRequestMethod(method: String?) = c.setRequestMethod(method)
        override fun getRequestMethod(): String = c.requestMethod
        override fun setConnectTimeout(timeout: Int) = c.setConnectTimeout(timeout)
        override fun getConnectTimeout() = c.connectTimeout
        override fun setReadTimeout(timeout: Int) = c.setReadTimeout(timeout)
        override fun getReadTimeout() = c.readTimeout
        override fun setDoInput(on: Boolean) = c.setDoInput(on)
        override fun getDoInput() = c.doInput
        override fun setDoOutput(on: Boolean) = c.setDoOutput(on)
        override fun getDoOutput() = c.doOutput
        override fun setUseCaches(on: Boolean) = c.setUseCaches(on)
        override fun getUseCaches() = c.useCaches
        override fun setInstanceFollowRedirects(on: Boolean) = c.setInstanceFollowRedirects(on)
        override fun getInstanceFollowRedirects() = c.instanceFollowRedirects
        override fun setChunkedStreamingMode(length: Int) = c.setChunkedStreamingMode(length)
        override fun setFixedLengthStreamingMode(length: Int) = c.setFixedLengthStreamingMode(length)
        override fun setFixedLengthStreamingMode(length: Long) = c.setFixedLengthStreamingMode(length)
        override fun setIfModifiedSince(since: Long) = c.setIfModifiedSince(since)
        override fun getIfModifiedSince() = c.ifModifiedSince
        override fun setAllowUserInteraction(on: Boolean) = c.setAllowUserInteraction(on)
        override fun getAllowUserInteraction() = c.allowUserInteraction
    }
}
