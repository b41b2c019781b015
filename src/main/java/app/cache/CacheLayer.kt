package app.cache

/** The layers of a cache (Fuse's Source): the memory cache and the disk cache. */
enum class CacheLayer { MEM, DISK }

/** Removes [key] from one layer (CacheEditor's member; kept for the callers that import it). */
fun <T : Any> CacheEditor<T>.remove(key: String, layer: CacheLayer): Boolean = this.remove(key, layer)
