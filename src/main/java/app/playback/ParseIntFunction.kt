/*
 * Singleton function that parses a string via toInt; non-numeric or out-of-range text throws
 * NumberFormatException.
 */
package app.playback

object ParseIntFunction : (String) -> Int {
    override fun invoke(value: String): Int = value.toInt()
}
