package app.remote

import ee.y_2

class ChangePermission(private val params: Map<String, String>) : suspend (y_2) -> Unit {
    override suspend fun invoke(scope: y_2) {
        BlockingRunner.run {
            ServiceLocator.remoteApi.reportPermission(params)
        }
    }
}
