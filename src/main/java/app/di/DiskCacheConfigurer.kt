package app.di

import android.util.LruCache
import app.cache.maxMemory
import app.cache.LruMemoryCache
import app.cache.CacheConfig

object DiskCacheConfigurer : Function1<CacheConfig<*>, Unit> {
    override fun invoke(config: CacheConfig<*>) =
        config.run {
            // Same as MemoryCacheConfigurer: an in-memory LruCache capped at maxMemory / 8 entries.
            val lruCache = LruCache<String, Any>((maxMemory / 8).toInt())
            memCache = LruMemoryCache(lruCache)
        }
}
