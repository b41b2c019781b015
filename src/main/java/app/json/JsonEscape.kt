@file:JvmName("JsonEscape")

package app.json

// Escape string for each char code that must be escaped; null where the char is written as is.
@JvmField
val ESCAPES: Array<String?> = Array(0x5d) { i ->
    if (i < 0x20) "\\u" + toHexChar(i shr 12) + toHexChar(i shr 8) + toHexChar(i shr 4) + toHexChar(i) else null
}.apply {
    this['"'.code] = "\\\""
    this['\\'.code] = "\\\\"
    this['\t'.code] = "\\t"
    this['\b'.code] = "\\b"
    this['\n'.code] = "\\n"
    this['\r'.code] = "\\r"
    this[12] = "\\f" // form feed
}

// Escape markers: 0 -> written as is, 1 -> \u escape, otherwise the char that follows the backslash
@JvmField
val ESCAPE_FLAGS: ByteArray = ByteArray(0x5d).apply {
    // Control characters use \u escapes
    for (i in 0..0x1f) this[i] = 1
    this['"'.code] = '"'.code.toByte()
    this['\\'.code] = '\\'.code.toByte()
    this['\t'.code] = 't'.code.toByte()
    this['\b'.code] = 'b'.code.toByte()
    this['\n'.code] = 'n'.code.toByte()
    this['\r'.code] = 'r'.code.toByte()
    this[12] = 'f'.code.toByte()
}

fun StringBuilder.appendJsonString(value: String) {
    append('"')
    var pos = 0
    var lastPos = 0
    while (pos < value.length) {
        val c = value[pos]
        // Codes from 0x5d up, including all non-ASCII, are never looked up and pass through
        // unescaped.
        if (c.code < ESCAPES.size && ESCAPES[c.code] != null) {
            // Flush previous segment
            if (lastPos < pos) append(value, lastPos, pos)
            append(ESCAPES[c.code])
            lastPos = pos + 1
        }
        pos++
    }
    // tail flush
    if (lastPos != 0) append(value, lastPos, value.length) else append(value)
    append('"')
}

fun toHexChar(i: Int): Char {
    val v = i and 0xF
    return if (v < 10) ('0' + v) else ('a' + (v - 10))
}
