/*
 * Holds entries in memory, bounded by maxSize, dropping the least recently used one when a put
 * goes past it.
 */
package app.cache

import java.util.LinkedHashMap

internal class MemoryCache(private val maxSize: Int) : Cache<Any> {

    // Rely onto LinkedHashMap to clear old entries on put
    // See LinkedHashMap#removeEldestEntry
    @Suppress("UNCHECKED_CAST")
    private val map: LinkedHashMap<String, Any> =
        object : LinkedHashMap<String, Any>(0, 0.75f, true) {
            // Access order (the true above) means get and getTimestamp both refresh a key. With
            // maxSize 2, a third put drops the key touched least recently.
            override fun removeEldestEntry(entry: MutableMap.MutableEntry<String, Any>?): Boolean = size > maxSize
        }

    override fun getTimestamp(safeKey: String): Long? = (map[safeKey] as? Entry<*>)?.timestamp

    override fun get(safeKey: String): Any? = (map[safeKey] as? Entry<*>)?.data

    override fun put(safeKey: String, data: Entry<Any>) {
        map[safeKey] = data
    }

    override fun remove(safeKey: String): Boolean = map.remove(safeKey) != null
}
