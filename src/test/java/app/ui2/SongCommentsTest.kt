package app.ui2

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.di.App
import app.search.restartEventBusMainPoster
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.lastClickTime
import com.music.your.v2.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import replacement.ReplacementServer

/** Song comments against the replacement server: added, listed, counted and deleted. */
@RunWith(RobolectricTestRunner::class)
class SongCommentsTest {

    private val counts = mutableListOf<MessageEvent>()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        if (event.message == Message.SONG_COMMENT_COUNT_CHANGED) counts += event
    }

    @Before
    fun setUp() {
        ReplacementServer.start()
        restartEventBusMainPoster()
        // A fresh start, as the splash leaves it: the stored user (a guest), not an earlier test's signed-in user.
        runBlocking { App.localRepository.updateCurrentUser() }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        controller.pause().stop().destroy()
        ReplacementServer.stop()
    }

    @Test
    fun aCommentIsAddedListedCountedAndDeleted() {
        signIn(activity)
        val song = Song(songEntityId = "c1", songId = "dQw4w9WgXcQ", name = "Lanterns", artist = "Night Ferry")
        val sheet = SongCommentDialog(activity, song)
        waitUntil("the empty comment list") { sheet.binding.empty.root.visibility == View.VISIBLE }
        assertEquals(0, counts.last().extraInt)

        lastClickTime = 0
        sheet.binding.addComment.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.input_edit).setText("  Great song  ")
        confirmLatestDialog()
        waitUntil("the new comment in the list") { sheet.adapter.shownItems.size == 1 }

        val stored = ReplacementServer.backend().comments().single()
        assertEquals("Great song", stored.get("content").asString)
        assertEquals(song.songId, stored.get("songId").asString)
        assertEquals("Great song", sheet.adapter.shownItems[0].content)
        assertEquals("1", sheet.binding.count.text.toString())
        assertEquals(song.songId, counts.last().extraString)
        assertEquals(1, counts.last().extraInt)

        // The user's own comment is deleted from its long-press menu.
        sheet.binding.rvComment.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirmLatestDialog()
        waitUntil("the comment to go") { sheet.adapter.shownItems.isEmpty() }
        assertTrue(ReplacementServer.backend().comments().isEmpty())
        assertEquals("0", sheet.binding.count.text.toString())
        assertEquals(0, counts.last().extraInt)
    }
}
