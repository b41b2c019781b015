package app.remote

// Runs the request and returns null if it throws.
suspend fun <T : Any?> handleRequest(request: suspend () -> T): T? {
    try {
        return request()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The extension form: `request.handleRequest()`. */
@JvmName("handleRequestOf")
suspend fun <T : Any?> (suspend () -> T).handleRequest(): T? = handleRequest(this)
