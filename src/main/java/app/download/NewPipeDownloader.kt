package app.download

import android.text.TextUtils
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import lh.a_2
import lh.b_2
import lh.c_2
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException
import qe.b0_2
import qe.c0_2
import qe.s_2
import qe.w_2
import qe.y_2
import qe.z_2
import te.i_2
import xe.j_2

class NewPipeDownloader(builder: w_2.b_2) : a_2() {

  private val client: w_2

  init {
    // Set on the builder before the client is constructed from it.
    builder.v = re.e_2.c(30, TimeUnit.SECONDS)
    client = w_2(builder)
  }

  override fun a(request: b_2): c_2 {
    val httpMethod = request.a
    val siteUrl = request.b
    val headers = request.c
    val dataToSend = request.d

    var requestBody: b0_2? = null
    if (dataToSend != null) {
      requestBody = c0_2.d(null, dataToSend)
    }

    val requestBuilder = z_2.a_2()
    requestBuilder.b(httpMethod, requestBody)

    if (siteUrl == null) throw NullPointerException("url == null")
    // web socket schemes are mapped to their HTTP counterparts
    var url: String = siteUrl
    if (url.regionMatches(0, "ws:", 0, 3, ignoreCase = true)) {
      url = "http:" + url.substring(3)
    } else if (url.regionMatches(0, "wss:", 0, 4, ignoreCase = true)) {
      url = "https:" + url.substring(4)
    }
    val urlBuilder = s_2.a_2()
    urlBuilder.b(null, url)
    requestBuilder.e(urlBuilder.a())
    requestBuilder.c.a(
      "User-Agent",
      "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0"
    )
    if (!TextUtils.isEmpty(null)) throw NullPointerException()

    // A list with several values adds each one separately. A single value goes through d. An empty
    // list sends nothing for that name.
    for ((headerName, headerValueList) in headers) {
      if (headerValueList.size > 1) {
        requestBuilder.c(headerName)
        for (headerValue in headerValueList) {
          requestBuilder.c.a(headerName, headerValue)
        }
      } else if (headerValueList.size == 1) {
        requestBuilder.c.d(headerName, headerValueList[0])
      }
    }

    // synchronous execution of the call, registered with the dispatcher while running
    val call = y_2(client, requestBuilder.a(), false)
    call.b = i_2(client, call)
    // The Executed flag is checked and set under the lock, so the call can run only once.
    synchronized(call) {
      if (call.e) throw IllegalStateException("Already Executed")
      call.e = true
    }
    call.b.e.i()
    call.b.f = j_2.a.k()
    val response = try {
      synchronized(client.a) {
        client.a.f.add(call)
      }
      call.a()
    } finally {
      client.a.b(client.a.f, call)
    }

    // A 429 response is closed unread and surfaces as ReCaptchaException.
    if (response.c == 429) {
      response.close()
      throw ReCaptchaException()
    }

    val responseBody = response.g?.d()

    val responseHeaders = TreeMap<String, MutableList<String>>(
      String.CASE_INSENSITIVE_ORDER
    )
    // Half the stored length is the header count. For example, 6 entries give 3 headers.
    for (i in 0 until response.f.a.size / 2) {
      // Names are lowercased, and the case-insensitive map merges repeats into one list.
      val headerName = response.f.d(i).lowercase(Locale.US)
      var headerValueList = responseHeaders[headerName]
      if (headerValueList == null) {
        headerValueList = ArrayList(2)
        responseHeaders[headerName] = headerValueList
      }
      headerValueList.add(response.f.g(i))
    }

    return c_2(
      response.c,
      response.d,
      responseHeaders, responseBody,
      response.a.a.i
    )

  }
}
