package app.cache

/**
 * Keeps JSON strings as UTF-8 bytes.
 */
class JsonCodec : DataConvertible<String> {

    override fun convertFromData(bytes: ByteArray): String = bytes.toString(Charsets.UTF_8)

    override fun convertToData(value: String): ByteArray = value.toByteArray(Charsets.UTF_8)
}
