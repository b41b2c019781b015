/*
 * Posts the body to url through ytApi.postJsonContent; null if it throws.
 */
package app.remote

import okhttp3.RequestBody

suspend fun ytSearch(url: String, body: RequestBody) = handleRequest { ServiceLocator.ytApi.postJsonContent(url, body) }
