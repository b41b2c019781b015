package app.cache

import android.util.LruCache

/** The memory cache on Android's LruCache; the size counts entries. */
internal class LruMemoryCache(private val cache: LruCache<String, Any>) : Cache<Any> {

    override fun getTimestamp(safeKey: String): Long? = (cache.get(safeKey) as? Entry<*>)?.timestamp

    override fun get(safeKey: String): Any? = (cache.get(safeKey) as? Entry<*>)?.data

    override fun put(safeKey: String, data: Entry<Any>) {
        cache.put(safeKey, data)
    }

    override fun remove(safeKey: String): Boolean = cache.remove(safeKey) != null
}

/** The memory the VM may use, in KB. */
internal val maxMemory: Long get() = Runtime.getRuntime().maxMemory() / 1024
