/*
 * A single shared no-argument function that always returns null.
 */
package app.viewmodel

internal object NullSupplier2: () -> Any? {
    override fun invoke() = null
}
