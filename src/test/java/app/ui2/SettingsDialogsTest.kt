package app.ui2

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.di.App
import app.search.MoreFragment
import app.search.restartEventBusMainPoster
import com.box.music.io.entity.RemoteConfig
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.DarkMode
import com.box.music.utils.NotificationStyle
import com.box.music.utils.getColorInt
import com.box.music.utils.getValue
import com.box.music.utils.lastClickTime
import com.music.your.v2.R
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
import java.util.Locale

/** The settings of the More page: each choice is stored and changes what the app shows or does. */
@RunWith(RobolectricTestRunner::class)
class SettingsDialogsTest {

    private val messages = mutableListOf<Message>()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var more: MoreFragment

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        messages += event.message
    }

    @Before
    fun setUp() {
        ReplacementServer.start()
        restartEventBusMainPoster()
        // The test classes share one sandbox and so one EventBus: main screens that other tests left open would be
        // told to recreate with this one (their receivers are gone, so they would fail).
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (subscribers.get(EventBus.getDefault()) as Map<*, *>).keys.filterIsInstance<MainActivity>()
            .forEach { EventBus.getDefault().unregister(it) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        more = activity.supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        controller.pause().stop().destroy()
        ReplacementServer.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks a row of the More page (its click guard ignores clicks that follow too closely). */
    private fun clickRow(row: View) {
        lastClickTime = 0
        row.performClick()
        idle()
    }

    private fun sendFeedback(text: String) {
        clickRow(more.binding.itemFeedback)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.input_edit)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun pickAndConfirm(position: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, position, position.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun darkMode_isStoredAppliedAndShownOnTheMorePage() {
        clickRow(more.binding.itemDarkMode)
        pickAndConfirm(DarkMode.DARK.ordinal)

        assertEquals(DarkMode.DARK.name, getValue("key_dark_mode", ""))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(messages.contains(Message.DARK_MODE_CHANGED))
        assertEquals(more.getString(R.string.dark), more.binding.itemDarkMode.desc.text.toString())

        // in place: the main screen's own views follow the screens, under the More page's white titles
        val dark = 0xFF121212.toInt()
        assertEquals(dark, activity.getColorInt(R.attr.my_windowBackground))
        assertEquals(0xFFFFFFFF.toInt(), more.binding.itemAbout.binding.title.currentTextColor)
        assertEquals(dark, (activity.binding.root.background as ColorDrawable).color)
        assertEquals(dark, (activity.binding.navView.background as ColorDrawable).color)
        assertEquals(dark, (activity.binding.bottomInset.background as ColorDrawable).color)
        waitUntil("the player page's dark background") {
            (activity.binding.playerPage.a.background as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == 0xFF1C1C1C.toInt()
        }
    }

    @Test
    fun language_isStoredAndTheScreensAreToldToRecreate() {
        clickRow(more.binding.itemLanguage)
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.rv_language)
        idle()
        // Row 9 is Français.
        list.scrollToPosition(9)
        idle()
        list.findViewHolderForAdapterPosition(9)!!.itemView.performClick()
        idle()

        assertEquals("fr", getValue("key_language", ""))
        assertEquals(Locale("fr"), App.locale)
        assertTrue(messages.contains(Message.LANGUAGE_CHANGED))
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun notificationStyle_isStoredAndTheNotificationIsClosed() {
        NotificationStyleDialog(activity)
        pickAndConfirm(NotificationStyle.APP.ordinal)

        assertEquals(NotificationStyle.APP, App.notificationStyle)
        assertTrue(messages.contains(Message.NOTIFICATION_CLOSE))
        assertEquals(more.getString(R.string.notification_style_app), more.binding.itemNotificationStyle.desc.text.toString())
    }

    @Test
    fun defaultTab_isStoredAndShownOnTheMorePage() {
        // The default tab can be chosen only where background play is allowed.
        App.remoteConfig = RemoteConfig(bgEnable = true)
        DefaultNavDialog(activity)
        pickAndConfirm(0)

        assertEquals("RADIO", getValue("key_default_nav", ""))
        assertEquals(more.getString(R.string.radio), more.binding.itemDefaultNav.desc.text.toString())
    }

    @Test
    fun feedback_reachesTheServer() {
        sendFeedback("  The radio tab is great  ")

        waitUntil("the feedback on the server") { ReplacementServer.backend().feedback.isNotEmpty() }
        assertEquals("The radio tab is great", ReplacementServer.backend().feedback.single()["content"])
        waitUntil("the sent toast") { messages.contains(Message.TOAST_SEND_SUCCESS) }
    }

    @Test
    fun emptyFeedback_isNotSent() {
        sendFeedback("   ")
        Thread.sleep(500)
        idle()

        assertTrue(ReplacementServer.backend().feedback.isEmpty())
        assertTrue(!messages.contains(Message.TOAST_SEND_SUCCESS))
    }
}
