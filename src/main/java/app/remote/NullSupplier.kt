/*
 * A single shared supplier whose every call returns null and does nothing else.
 */
package app.remote

object NullSupplier : () -> Any? {
    override fun invoke(): Any? = null
}
