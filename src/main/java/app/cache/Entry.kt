/*
 * Serializable record pairing cached data with its key and timestamp.
 */
package app.cache

import kotlinx.serialization.Serializable

@Serializable
internal data class Entry<T : Any>(
    val key: String,
    val data: T,
    val timestamp: Long
)
