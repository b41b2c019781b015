package com.box.music.utils

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.box.music.io.entity.Song
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A list of songs updated through ListDiff, as BaseListAdapter does. */
@RunWith(RobolectricTestRunner::class)
class ListDiffTest {

    private fun song(id: String, playing: Boolean = false) = Song(songEntityId = id, name = id, isPlaying = playing)

    @Test
    fun playStateChange_rebindsWithPayload_andNewSongsAreInserted() {
        val old = listOf(song("a"), song("b"), song("c"))
        val new = listOf(song("a"), song("b", playing = true), song("c"), song("d"))
        val ops = mutableListOf<String>()

        DiffUtil.calculateDiff(ListDiff(old, new)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { ops += "insert $position $count" }
            override fun onRemoved(position: Int, count: Int) { ops += "remove $position $count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { ops += "move $fromPosition $toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { ops += "change $position $count $payload" }
        })

        assertEquals(setOf("insert 3 1", "change 1 1 "), ops.toSet())
    }
}
