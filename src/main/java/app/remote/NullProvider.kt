/*
 * Singleton no-argument function object that returns null whenever it is invoked.
 */
package app.remote

object NullProvider : () -> Any? {
	override fun invoke(): Any? = null
}
