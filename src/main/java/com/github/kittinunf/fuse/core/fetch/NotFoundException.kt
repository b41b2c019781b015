package com.github.kittinunf.fuse.core.fetch

/**
 * Exception which indicates that the requested value was not found
 */
class NotFoundException(key: String) : RuntimeException("value from $key is not found")
