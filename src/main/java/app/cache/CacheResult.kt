package app.cache

/**
 * The outcome of a cache read: the value, or null with the reason when there is none.
 */
class CacheResult<T : Any>(val value: T?, val error: Exception? = null) {

    fun get(): T? = value
}
