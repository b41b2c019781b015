/*
 * Posts the given params and discards any response from the call.
 */
package app.remote

class NotPureSuspend(private val params: Map<String, String>) : suspend () -> Unit {
    override suspend fun invoke() {
        ServiceLocator.remoteApi.postNotPure(params)
    }
}
