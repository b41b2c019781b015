package app.di

import android.util.LruCache
import u5.a_2
import u5.b_2
import v5.g_2

object DiskCacheConfigurer : Function1<g_2, Unit> {
    override fun invoke(config: g_2) =
        config.run {
            // Same as MemoryCacheConfigurer: an in-memory LruCache capped at a_2.a / 8 entries.
            val lruCache = LruCache<String, Any>((a_2.a / 8).toInt())
            b = b_2(lruCache)
        }
}
