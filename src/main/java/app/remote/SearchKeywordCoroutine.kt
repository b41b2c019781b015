/*
 * Posts the search parameters to the web service and discards the reply.
 */
package app.remote

suspend fun searchKeyword(params: Map<String, String>) {
    ServiceHolder.webService.postSearch(params)
}
