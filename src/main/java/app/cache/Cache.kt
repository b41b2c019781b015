/*
 * Contract for keyed storage of timestamped entries, with removal reporting success.
 */
package app.cache

internal interface Cache<T : Any> {

    fun getTimestamp(safeKey: String): Long?

    fun get(safeKey: String): T?

    fun put(safeKey: String, data: Entry<T>)

    fun remove(safeKey: String): Boolean
}
