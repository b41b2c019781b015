package app.common

import org.jaudiotagger.tag.TagOptionSingleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.nio.file.Files
import java.nio.file.StandardOpenOption

/** Shifting a file's tail by a whole number of chunks and a remainder, both ways. */
class AppUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val chunkSize = TagOptionSingleton.getInstance().writeChunkSize

    @After
    fun restoreChunkSize() {
        TagOptionSingleton.getInstance().writeChunkSize = chunkSize
    }

    private fun shift(content: String, position: Long, offset: Int): String {
        val file = folder.newFile().toPath()
        Files.write(file, content.toByteArray())
        Files.newByteChannel(file, StandardOpenOption.READ, StandardOpenOption.WRITE).use {
            it.position(position)
            AppUtils.shiftChannelContents(it, offset)
        }
        return String(Files.readAllBytes(file))
    }

    @Test
    fun shiftChannelContents_movesTheTailAcrossSeveralChunks() {
        TagOptionSingleton.getInstance().writeChunkSize = 4
        // From position 7: three chunks of 4 and one byte move 5 bytes back; the file shrinks by 5.
        assertEquals("01789ABCDEFGHIJ", shift("0123456789ABCDEFGHIJ", 7, -5))
        // And 3 bytes on: the bytes between keep what was there.
        assertEquals("0123456789789ABCDEFGHIJ", shift("0123456789ABCDEFGHIJ", 7, 3))
    }
}
