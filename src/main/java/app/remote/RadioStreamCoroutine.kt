/*
 * Fetches the playable entries for a radio stream URL through googleWebService.
 */
package app.remote

suspend fun radioStreamCoroutine(
    url: String
): Any? {
    return ServiceLocator.webService
        .let { ServiceLocator.googleWebService }
        .getPlayables(url)
}
