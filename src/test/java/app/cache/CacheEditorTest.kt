package app.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/** The JSON cache as MyApp builds it: memory in front of the disk, entries that expire. */
class CacheEditorTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun jsonCache() = DiskCacheAdapter(CacheConfig(folder.root.path, "json_cache", JsonCodec()))

    @Test
    fun putThenGet_survivesANewCacheOnTheSameFolder() {
        CacheEditor(jsonCache()).put("ytBrowse-https://m.youtube.com/playlist?list=PL1", """{"id":"PL1"}""")

        val reopened = CacheEditor(jsonCache())
        val result = reopened.readCache("ytBrowse-https://m.youtube.com/playlist?list=PL1", { error("not asked") }, 30.days, true)

        assertEquals("""{"id":"PL1"}""", result.get())
    }

    @Test
    fun expiredEntry_isReplacedByTheGetter_orKeptOnlyWhenExpiredEntriesAreWanted() {
        val adapter = jsonCache()
        val sixHoursAgo = System.currentTimeMillis() - 6 * 3600_000L
        adapter.put("shuffleIndex", "1,0,2", sixHoursAgo)
        val cache = CacheEditor(adapter)

        assertEquals("1,0,2", cache.get("shuffleIndex", { null }, 999.days, false).value)
        assertEquals("1,0,2", cache.get("shuffleIndex", { null }, 5.hours, true).value)
        val missing = cache.get("shuffleIndex", { null }, 5.hours, false)
        assertNull(missing.value)
        assertTrue(missing.error is com.github.kittinunf.fuse.core.fetch.NotFoundException)

        assertEquals("2,1,0", cache.get("shuffleIndex", { "2,1,0" }, 5.hours, true).value)
        assertEquals("2,1,0", cache.get("shuffleIndex", { error("fresh now") }, 5.hours, false).value)
    }
}
