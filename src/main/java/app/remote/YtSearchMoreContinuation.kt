/*
 * Like ytSearch, but through ytApi.postJsonRaw; null if the call throws.
 */
package app.remote

import okhttp3.RequestBody

suspend fun ytSearchMore(url: String, body: RequestBody) = handleRequest { ServiceLocator.ytApi.postJsonRaw(url, body) }
