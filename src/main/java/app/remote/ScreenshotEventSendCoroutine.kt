/*
 * Posts an event parameter map through webService and discards the result.
 */
package app.remote

suspend fun screenshotEventSendCoroutine(params: Map<String, String>) {
    ServiceLocator.webService.let {
        it.postEvent(params)
    }
}
