package app.remote

suspend fun OldDeviceContinuation(params: Map<String, String>) {
    BlockingRunner.run {
        ServiceLocator.api.updateOldConfig(params)
    }
}
