package disk

// The cache MyApp builds from a cache config is app.cache.DiskCacheAdapter; this name points at it.
typealias DiskCacheAdapter<T> = app.cache.DiskCacheAdapter<T>
