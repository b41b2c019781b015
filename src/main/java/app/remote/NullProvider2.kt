/*
 * A second singleton function object with identical behaviour: invoking it always yields null.
 */
package app.remote

object NullProvider2 : () -> Any? {
	override fun invoke(): Any? = null
}
