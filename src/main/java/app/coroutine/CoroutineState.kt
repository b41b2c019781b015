/*
 * Three states a coroutine can be in around suspension and resumption.
 */
package app.coroutine

@Suppress("unused")
enum class CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
