/*
 * Stores byte-array entries in a DiskLruCache by encoding each whole Entry as JSON in the key's
 * first value slot. The key, timestamp and data are all in that record. Both getTimestamp and get
 * read and decode the full record.
 */
package app.cache

import com.jakewharton.disklrucache.DiskLruCache

import java.nio.charset.Charset

import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.json.Json

internal class DiskCacheStore(private val cache: DiskLruCache) : Cache<ByteArray> {

    private val json = Json.Default

    override fun getTimestamp(safeKey: String): Long? = readEntry(safeKey)?.timestamp

    override fun get(safeKey: String): ByteArray? {
        val data = readEntry(safeKey)?.data
        return data
    }

    private fun readEntry(safeKey: String): Entry<ByteArray>? {
        // Closes both the snapshot and its stream after reading; an absent key gives null.
        val snapshotBytes = cache[safeKey]?.use { snapshot ->
            snapshot.getInputStream(0).use { it.readBytes() }
        }
        if (snapshotBytes == null) {
            return null
        }

        // Decodes with the same Entry serializer that put uses, with a byte-array serializer for
        // the data.
        val serialEntry = json.decodeFromString(
            Entry.serializer(ByteArraySerializer()),
            snapshotBytes.toString(Charset.defaultCharset())
        )
        return serialEntry
    }

    override fun put(safeKey: String, data: Entry<ByteArray>) {
        val editor = cache.edit(safeKey)
        editor.newOutputStream(0).use { byteStream ->
            val serialBytes = json
                .encodeToString(Entry.serializer(ByteArraySerializer()), data)
                .toByteArray(Charsets.UTF_8)
            // The bytes are written as a JSON array of numbers, so the stored value is larger than
            // the raw data.
            byteStream.write(serialBytes)
        }
        editor.commit()
    }

    override fun remove(safeKey: String): Boolean {
        return cache.remove(safeKey)
    }
}
