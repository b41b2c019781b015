/*
 * Calls updateOldConfig with params inside handleRequest and returns nothing to callers.
 */
package app.remote

suspend fun OldDeviceContinuation(params: Map<String, String>) {
    handleRequest {
        ServiceLocator.api.updateOldConfig(params)
    }
}
