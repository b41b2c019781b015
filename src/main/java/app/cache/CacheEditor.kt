package app.cache

import com.github.kittinunf.fuse.core.fetch.NotFoundException
import kotlin.time.Duration

/**
 * A cache whose entries expire: a read within [Duration] of the entry's write returns the stored
 * value; otherwise getValue is asked for a new one, which is stored. When it has none, an expired
 * entry is still returned if useEntryEvenIfExpired is set.
 */
class CacheEditor<T : Any>(private val cache: DiskCacheAdapter<T>) {

    fun get(
        key: String,
        getValue: () -> T?,
        timeLimit: Duration,
        useEntryEvenIfExpired: Boolean
    ): CacheResult<T> {
        val timestamp = cache.getTimestamp(key)
        if (timestamp != null && System.currentTimeMillis() - timestamp < timeLimit.inWholeMilliseconds) {
            cache.get(key)?.let { return CacheResult(it) }
        }
        val fresh = try {
            getValue()
        } catch (e: Exception) {
            return if (timestamp != null && useEntryEvenIfExpired) CacheResult(cache.get(key), e) else CacheResult(null, e)
        }
        if (fresh != null) {
            put(key, fresh)
            return CacheResult(fresh)
        }
        if (timestamp != null && useEntryEvenIfExpired) {
            cache.get(key)?.let { return CacheResult(it) }
        }
        return CacheResult(null, NotFoundException(key))
    }

    fun put(key: String, value: T) = cache.put(key, value)

    fun remove(key: String) = cache.remove(key)

    /** Removes [key] from one layer only (the memory cache or the disk store). */
    fun remove(key: String, layer: CacheLayer) = cache.remove(key, layer)
}

fun <T : Any> CacheEditor<T>.readCache(
    key: String,
    getValue: () -> T?,
    timeLimit: Duration,
    useEntryEvenIfExpired: Boolean
): CacheResult<T> = get(key, getValue, timeLimit, useEntryEvenIfExpired)
