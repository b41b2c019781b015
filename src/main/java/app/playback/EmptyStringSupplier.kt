/*
 * Singleton no-argument function object that returns an empty string on every call.
 */
package app.playback

object EmptyStringSupplier : () -> String {
    override fun invoke(): String = ""
}
