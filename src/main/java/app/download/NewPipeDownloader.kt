/*
 * Bridges the NewPipe extractor's Downloader contract to OkHttp. execute turns an extractor
 * Request into an OkHttp request and runs it synchronously on a client built once in init. It then
 * converts the reply back into an extractor Response. Web socket URLs are rewritten to HTTP, a
 * fixed User-Agent is set before the caller's headers, and an HTTP 429 reply becomes
 * ReCaptchaException.
 */
package app.download

import android.text.TextUtils
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import app.remote.ServerSetting
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.schabi.newpipe.extractor.downloader.Downloader
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.downloader.Response
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException

class NewPipeDownloader(builder: OkHttpClient.Builder) : Downloader() {

  private val client: OkHttpClient

  init {
    builder.readTimeout(30, TimeUnit.SECONDS)
    // The passed builder is modified in place, and ServerSetting is added as an interceptor on the
    // single client that every execute call shares.
    client = builder.addInterceptor(ServerSetting).build()
  }

  override fun execute(request: Request): Response {
    val httpMethod = request.httpMethod()
    val siteUrl = request.url()
    val headers = request.headers()
    val dataToSend = request.dataToSend()

    var requestBody: RequestBody? = null
    if (dataToSend != null) {
      // A null media type is passed, so the body sets no Content-Type of its own.
      requestBody = dataToSend.toRequestBody(null)
    }

    val requestBuilder = okhttp3.Request.Builder()
    requestBuilder.method(httpMethod, requestBody)

    if (siteUrl == null) throw NullPointerException("url == null")
    // web socket schemes are mapped to their HTTP counterparts
    var url: String = siteUrl
    if (url.regionMatches(0, "ws:", 0, 3, ignoreCase = true)) {
      url = "http:" + url.substring(3)
    } else if (url.regionMatches(0, "wss:", 0, 4, ignoreCase = true)) {
      url = "https:" + url.substring(4)
    }
    requestBuilder.url(url.toHttpUrl())
    requestBuilder.addHeader(
      "User-Agent",
      "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0"
    )
    if (!TextUtils.isEmpty(null)) throw NullPointerException()

    // Caller headers are applied after the default User-Agent. header() replaces an earlier value,
    // so a single caller User-Agent wins. A multi-valued name is cleared and each value added, so
    // Accept [a, b] gives two Accept lines.
    for ((headerName, headerValueList) in headers) {
      if (headerValueList.size > 1) {
        requestBuilder.removeHeader(headerName)
        for (headerValue in headerValueList) {
          requestBuilder.addHeader(headerName, headerValue)
        }
      } else if (headerValueList.size == 1) {
        requestBuilder.header(headerName, headerValueList[0])
      }
    }

    // synchronous execution of the call
    val response = client.newCall(requestBuilder.build()).execute()

    // The response is closed before throwing so its connection is released.
    if (response.code == 429) {
      response.close()
      throw ReCaptchaException()
    }

    val responseBody = response.body?.string()

    val responseHeaders = TreeMap<String, MutableList<String>>(
      String.CASE_INSENSITIVE_ORDER
    )
    for (i in 0 until response.headers.size) {
      // Names are lowercased and grouped, so two Set-Cookie headers become one "set-cookie" entry
      // holding both values in order.
      val headerName = response.headers.name(i).lowercase(Locale.US)
      var headerValueList = responseHeaders[headerName]
      if (headerValueList == null) {
        headerValueList = ArrayList(2)
        responseHeaders[headerName] = headerValueList
      }
      headerValueList.add(response.headers.value(i))
    }

    return Response(
      response.code,
      response.message,
      responseHeaders, responseBody,
      response.request.url.toString()
    )

  }
}
