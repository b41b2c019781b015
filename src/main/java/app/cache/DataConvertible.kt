package app.cache

/**
 * Turns a cached value into the bytes the disk store keeps, and back.
 */
interface DataConvertible<T : Any> {

    fun convertFromData(bytes: ByteArray): T

    fun convertToData(value: T): ByteArray
}
