/*
 * Reports the given permission params through handleRequest and returns nothing to the caller.
 */
package app.remote

import kotlinx.coroutines.CoroutineScope

class ChangePermission(private val params: Map<String, String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handleRequest {
            ServiceLocator.remoteApi.reportPermission(params)
        }
    }
}
