package store

// The expiring cache (App.cache, App.jsonCache) is app.cache.CacheEditor; this name points at it.
typealias CacheEditor<T> = app.cache.CacheEditor<T>
