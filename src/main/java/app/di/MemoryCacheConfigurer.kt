package app.di

import android.util.LruCache
import app.cache.maxMemory
import app.cache.LruMemoryCache
import app.cache.CacheConfig

object MemoryCacheConfigurer : (CacheConfig<*>) -> Unit {
    override fun invoke(config: CacheConfig<*>) =
        config.run {
            // Without a sizeOf override, LruCache counts entries. For example, a maxMemory of 800
            // allows 100 entries.
            val lruCache = LruCache<String, Any>((maxMemory / 8).toInt())
            memCache = LruMemoryCache(lruCache)
        }
}
