package app.di

import android.util.LruCache
import u5.a_2
import u5.b_2
import v5.g_2

object MemoryCacheConfigurer : (g_2) -> Unit {
    override fun invoke(config: g_2) =
        config.run {
            // Without a sizeOf override, LruCache counts entries. For example, an a_2.a of 800
            // allows 100 entries.
            val lruCache = LruCache<String, Any>((a_2.a / 8).toInt())
            b = b_2(lruCache)
        }
}
