/*
 * A no-argument function object whose every call returns null.
 */
package app.viewmodel

class NullSupplier : Function0<Any?> {

    override fun invoke(): Any? {
        return null
    }
}
