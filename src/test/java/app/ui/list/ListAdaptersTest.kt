package app.ui.list

import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BatchEditItemBinding
import app.ui.binding.ItemPlayQueueBinding
import app.ui.binding.SuggestionBinding
import com.box.music.io.entity.Song
import com.box.music.model.MultiTypeItem
import com.box.music.model.SongPack
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.MultiType
import com.box.music.utils.SongMenuType
import com.box.music.utils.lastClickTime
import com.music.your.v2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
/** The list rows' own rules: which tap does what, in-list search, batch-edit selection, the queue's playing mark. */
class ListAdaptersTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** Hosts the adapter in a laid-out RecyclerView, as the screens do, and returns the list. */
    private fun host(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        relayout(list)
        return list
    }

    private fun relayout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun <B> RecyclerView.row(position: Int): B {
        @Suppress("UNCHECKED_CAST")
        return (findViewHolderForAdapterPosition(position) as BindingViewHolder).binding as B
    }

    private fun click(view: View) {
        lastClickTime = 0 // rows ignore a second tap within the double-tap guard
        view.performClick()
    }

    private fun song(name: String, artist: String) = Song().apply {
        songEntityId = name; songId = name; this.name = name; this.artist = artist
    }

    @Test
    fun suggestionRowSearchesAndArrowFillsTheBox() {
        val adapter = SuggestionAdapter(context)
        var searched: String? = null
        var filled: String? = null
        adapter.itemClickCallback = { searched = it }
        adapter.onSuggestionClick = { filled = it }
        adapter.updateItems(listOf("adele hello", "adele skyfall"))
        val list = host(adapter)

        click(list.row<SuggestionBinding>(1).root)
        assertEquals("adele skyfall", searched)
        assertEquals(null, filled)
        click(list.row<SuggestionBinding>(0).ivFill)
        assertEquals("adele hello", filled)
        assertEquals("adele skyfall", searched)
    }

    @Test
    fun filterMatchesKeywordLettersInOrderInEitherCaseAndResets() {
        val adapter = SongListAdapter(context)
        val items = listOf(song("Hello", "Adele"), song("Skyfall", "Adele"), song("Yesterday", "Beatles"))
            .map { MultiTypeItem(MultiType.SONG, SongPack(SongMenuType.NORMAL, "", it)) }
        adapter.updateItems(items)

        adapter.filter("HLO")
        assertEquals(listOf("Hello"), adapter.shownItems.map { it.songPack!!.song!!.name })
        adapter.filter("adle")
        assertEquals(listOf("Hello", "Skyfall"), adapter.shownItems.map { it.songPack!!.song!!.name })
        adapter.filter("ydt")
        assertEquals(listOf("Yesterday"), adapter.shownItems.map { it.songPack!!.song!!.name })
        adapter.filter("olleh")
        assertTrue(adapter.shownItems.isEmpty())
        adapter.resetToAll()
        assertEquals(3, adapter.shownItems.size)
    }

    @Test
    fun batchEditRowTogglesCheckAndMovesToTop() {
        val a = song("a", "x"); val b = song("b", "x"); val c = song("c", "x")
        val adapter = SelectableSongAdapter(context, true)
        adapter.updateItems(listOf(a, b, c))
        val list = host(adapter)

        val row = list.row<BatchEditItemBinding>(1)
        click(row.root)
        assertTrue(adapter.isItemChecked(b))
        assertTrue(row.item.binding.checkBox.isChecked)
        click(row.root)
        assertFalse(adapter.isItemChecked(b))

        click(list.row<BatchEditItemBinding>(2).item.binding.top)
        assertEquals(listOf("c", "a", "b"), adapter.items.map { it.name })
    }

    @Test
    fun playQueueMarksThePlayingSongAndFollowsItWhenItChanges() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val adapter = PlayQueueAdapter(activity, false)
        val queue = listOf(song("a", "x").apply { isPlaying = true }, song("b", "x"))
        adapter.updateItems(queue)
        val list = host(adapter)

        var row = list.row<ItemPlayQueueBinding>(0)
        assertTrue(row.playingIndicator.isVisible)
        assertFalse(row.nextPlay.isVisible)
        assertTrue(row.remove.isVisible)
        assertTrue(list.row<ItemPlayQueueBinding>(1).nextPlay.isVisible)
        assertFalse(list.row<ItemPlayQueueBinding>(1).playingIndicator.isVisible)

        // The next song plays: the queue comes again as copies with the flag moved.
        adapter.updateItems(queue.map { it.copy(isPlaying = it.name == "b") })
        relayout(list)
        row = list.row(0)
        assertFalse(row.playingIndicator.isVisible)
        assertTrue(row.nextPlay.isVisible)
        assertTrue(list.row<ItemPlayQueueBinding>(1).playingIndicator.isVisible)
        assertFalse(list.row<ItemPlayQueueBinding>(1).nextPlay.isVisible)
    }
}
