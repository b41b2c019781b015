package evictor

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor

/** The most the ExoPlayer stream cache keeps on disk. */
const val STREAM_CACHE_MAX_BYTES = 512L * 1024 * 1024

/** The ExoPlayer stream cache's evictor: the least recently used entries go past [STREAM_CACHE_MAX_BYTES]. */
fun LruCacheEvictor() = LeastRecentlyUsedCacheEvictor(STREAM_CACHE_MAX_BYTES)
