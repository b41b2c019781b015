package app.cache

import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.security.MessageDigest

/**
 * A cache built from a [CacheConfig]: the memory cache first, then the disk store. Keys are
 * hashed, since the disk store only takes short [a-z0-9] keys.
 */
class DiskCacheAdapter<T : Any>(private val config: CacheConfig<T>) {

    private val diskCache = DiskCacheStore(
        DiskLruCache.open(File(config.cacheDir, config.name), 1, 1, config.diskCapacity)
    )

    @Suppress("UNCHECKED_CAST")
    fun get(key: String): T? {
        val safeKey = safeKey(key)
        (config.memCache.get(safeKey) as T?)?.let { return it }
        val timestamp = diskCache.getTimestamp(safeKey) ?: return null
        val value = diskCache.get(safeKey)?.let { config.convertible.convertFromData(it) } ?: return null
        config.memCache.put(safeKey, Entry<Any>(key, value, timestamp))
        return value
    }

    fun put(key: String, value: T, timestamp: Long = System.currentTimeMillis()) {
        val safeKey = safeKey(key)
        config.memCache.put(safeKey, Entry<Any>(key, value, timestamp))
        diskCache.put(safeKey, Entry(key, config.convertible.convertToData(value), timestamp))
    }

    fun getTimestamp(key: String): Long? {
        val safeKey = safeKey(key)
        return config.memCache.getTimestamp(safeKey) ?: diskCache.getTimestamp(safeKey)
    }

    fun remove(key: String): Boolean {
        val safeKey = safeKey(key)
        val inMemory = config.memCache.remove(safeKey)
        return diskCache.remove(safeKey) || inMemory
    }

    fun remove(key: String, layer: CacheLayer): Boolean = when (layer) {
        CacheLayer.MEM -> config.memCache.remove(safeKey(key))
        CacheLayer.DISK -> diskCache.remove(safeKey(key))
    }

    private fun safeKey(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
