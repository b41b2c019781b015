package disk

// The JSON cache's codec is app.cache.JsonCodec; this name points at it.
typealias JsonCodec = app.cache.JsonCodec
