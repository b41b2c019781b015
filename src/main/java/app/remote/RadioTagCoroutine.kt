/*
 * Sends a radio tag query through googleWebService and returns its raw response.
 */
package app.remote

suspend fun radioTagCoroutine(
    query: String,
): Any? {
    return ServiceLocator.webService
        .let { ServiceLocator.googleWebService }
        .getResponse(query)
}
