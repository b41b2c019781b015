package app.cache

/**
 * Where a cache keeps its entries on disk (cacheDir/name), how values become bytes, and the
 * memory cache in front of the disk.
 */
class CacheConfig<T : Any>(
    val cacheDir: String,
    val name: String,
    val convertible: DataConvertible<T>
) {
    var diskCapacity: Long = 20L * 1024 * 1024

    internal var memCache: Cache<Any> = MemoryCache(100)
}
