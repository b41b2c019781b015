package cache

// The cache reads and writes are app.cache.CacheWriter; this name points at it.
typealias CacheWriter = app.cache.CacheWriter
