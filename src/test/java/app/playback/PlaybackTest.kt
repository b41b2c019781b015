package app.playback

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.App
import app.search.restartEventBusMainPoster
import app.ui.binding.ItemSongBinding
import app.ui.list.BindingViewHolder
import app.ui.list.SongListAdapter
import com.box.music.io.entity.Song
import com.box.music.model.MultiTypeItem
import com.box.music.model.SongPack
import com.box.music.player.PlayerNotifications
import com.box.music.utils.MultiType
import com.box.music.utils.lastClickTime
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.player.PlayerNotificationService
import com.box.music.ui.activity.MainActivity
import com.box.music.ui.widget.Widget4x1Provider
import com.box.music.utils.PlayOrder
import com.box.music.utils.PlayerType
import com.box.music.utils.PlaylistType
import com.box.music.utils.SleepTimerMode
import com.box.music.utils.SongMenuType
import com.music.your.v2.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import replacement.ReplacementServer
import java.time.Duration

/**
 * The player as the app joins it: MainActivity's PlayerPageController loads the replacement server's audio into
 * ExoPlayer; commands go through PlayerCommands, the player page's buttons, the notification's broadcasts and the media session.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var page: PlayerPageController
    private lateinit var base: String

    @Before
    fun setUp() {
        ReplacementServer.start()
        restartEventBusMainPoster()
        base = System.getProperty(ReplacementServer.SETTING)!!
        PlayerState.playOrder = PlayOrder.LOOP
        // as the splash leaves it: the stored user with its playlists
        runBlocking { App.localRepository.updateCurrentUser() }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        page = controller.get().playerPageController
        idle(200)
    }

    @After
    fun tearDown() {
        idle(500)
        controller.pause().stop().destroy()
        SleepTimerSettings.mode = SleepTimerMode.NONE
        SleepTimerSettings.value = 0L
    }

    /** A server MP3; [query] "?pace=<ms>" serves it slowly. */
    private fun mp3(n: Int, query: String = "") = Song(
        songEntityId = "mp3-000$n", songId = "mp3-000$n", type = "MP3",
        url = "$base/media/mp3-000$n.wav$query", name = "Song $n", artist = "Free Tunes"
    )

    /** Runs the main looper (the fake clock moves [stepMs] a step) until [done], within 15 s of real time. */
    private fun idleUntil(stepMs: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(5)
        }
    }

    /** Runs the main looper for [ms] of real time. */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        idleUntil { System.currentTimeMillis() >= end }
    }

    private fun playing(song: Song) = {
        PlayerState.isPlaying && PlayerState.currentSong?.songEntityId == song.songEntityId &&
                page.exoPlayer?.isPlaying == true
    }

    @Test
    fun playingASongFromAListReachesThePlayingStateWithItsDuration() {
        val songs = listOf(mp3(1), mp3(2), mp3(3))
        // a playlist's song list, as its screen shows it: tapping the second row plays it with the list as the queue
        val adapter = SongListAdapter(controller.get())
        adapter.updateItems(songs.map { MultiTypeItem(MultiType.SONG, SongPack(SongMenuType.NORMAL, "playlist-1", it)) })
        val list = RecyclerView(controller.get())
        list.layoutManager = LinearLayoutManager(controller.get())
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        lastClickTime = 0
        ((list.findViewHolderForAdapterPosition(1) as BindingViewHolder).binding as ItemSongBinding).root.performClick()
        idleUntil(done = playing(songs[1]))

        assertEquals(2000L, page.exoPlayer!!.duration)
        assertEquals(2000, page.bottomProgress.max)
        assertEquals("00:02", page.playerAudioHelper.binding.tvDuration.text.toString())
        assertEquals(listOf("mp3-0001", "mp3-0002", "mp3-0003"), PlayerQueue.songs.map { it.songEntityId })
    }

    @Test
    fun pauseResumeNextPreviousAndSeek() {
        val songs = listOf(mp3(1), mp3(2), mp3(3))
        PlayerCommands.playList(songs, songs[0], SongMenuType.NORMAL)
        idleUntil(done = playing(songs[0]))

        // the mini bar's play button pauses and resumes
        page.bottomPlayPauseBtn.performClick()
        idleUntil { !PlayerState.isPlaying }
        assertFalse(page.exoPlayer!!.playWhenReady)
        page.bottomPlayPauseBtn.performClick()
        idleUntil(done = playing(songs[0]))

        page.bottomNextBtn.performClick()
        idleUntil(done = playing(songs[1]))
        page.playerAudioHelper.binding.ivRepeat.performClick()
        idleUntil(done = playing(songs[0]))

        // the seek bar's release posts the position
        EventBus.getDefault().post(MessageEvent(Message.PLAYER_USER_TRACKING_SEEKBAR).apply { extraLong = 1500L })
        idleUntil(stepMs = 1) { page.exoPlayer!!.currentPosition >= 1500L }
    }

    @Test
    fun theSongRestoredAtTheStartPlaysFromTheMiniBarAndSeeks() {
        // as initPlayQueue leaves it: the last song is current, nothing is prepared yet
        val song = mp3(1, "?pace=300")
        PlayerQueue.songs.clear()
        PlayerQueue.songs.add(song)
        PlayerState.currentSong = song
        PlayerState.isPrepared = false
        lastClickTime = 0
        page.bottomPlayPauseBtn.performClick()
        idleUntil(done = playing(song))
        lastClickTime = 0
        page.bottomPlayPauseBtn.performClick()
        idleUntil { !PlayerState.isPlaying }
        // the seek bar's release moves the paused player there at once
        val target = if (page.exoPlayer!!.currentPosition < 1000L) 1500L else 500L
        EventBus.getDefault().post(MessageEvent(Message.PLAYER_USER_TRACKING_SEEKBAR).apply { extraLong = target })
        assertEquals(target, page.exoPlayer!!.currentPosition)
    }

    @Test
    fun eachSongThatStartsIsRecordedInThePlayHistoryNewestFirst() {
        // slowly served, so that none ends and moves the queue on by itself
        val songs = listOf(1, 2, 3).map { mp3(it, "?pace=300") }
        val history = runBlocking { App.localRepository.database.playlistDao().getByType(PlaylistType.HISTORY.name)!! }
        val ids = { runBlocking { App.localRepository.database.playlistSongDao().getSongIdsByPlaylist(history.playlistEntityId) } }
        PlayerCommands.playList(songs, songs[0], SongMenuType.NORMAL)
        idleUntil(done = playing(songs[0]))
        page.bottomNextBtn.performClick()
        idleUntil(done = playing(songs[1]))
        assertEquals(listOf("mp3-0002", "mp3-0001"), ids().take(2))
        page.bottomNextBtn.performClick()
        idleUntil(done = playing(songs[2]))
        assertEquals(listOf("mp3-0003", "mp3-0002", "mp3-0001"), ids().take(3))
    }

    /** Runs frames, each drawn as on a device: MotionLayout moves the player page as it draws. */
    private fun drawUntil(done: () -> Boolean) {
        val screen = controller.get().window.decorView
        val canvas = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        idleUntil {
            screen.draw(canvas)
            done()
        }
    }

    @Test
    fun theFullPlayerShowsItsPanelAndItsBackArrowClosesIt() {
        PlayerCommands.playList(listOf(mp3(1)), mp3(1), SongMenuType.NORMAL)
        // a song that starts shows the mini player; a tap on it opens the full player
        drawUntil { PlayerState.playerType == PlayerType.BOTTOM_BAR }
        val main = controller.get()
        main.binding.d.performClick()
        drawUntil { PlayerState.playerType == PlayerType.FULL }
        val panel = main.findViewById<View>(R.id.content_container)
        assertTrue(panel.height > 0 && panel.findViewById<View>(R.id.slider).isShown)

        lastClickTime = 0
        main.findViewById<ViewGroup>(R.id.top_control_container).findViewById<View>(R.id.iv_back).performClick()
        drawUntil { PlayerState.playerType == PlayerType.BOTTOM_BAR }
    }

    @Test
    fun aSongOfTheOtherPlayerStopsTheOneThatPlays() {
        val video = Song(songEntityId = "youtube-aQ1sunrise0", songId = "aQ1sunrise0", type = "YOUTUBE", name = "Sunrise", artist = "Ann")
        // the MP3 comes slowly, so that it is still playing when the next song starts
        val songs = listOf(mp3(1, "?pace=300"), video, mp3(2))
        PlayerCommands.playList(songs, songs[0], SongMenuType.NORMAL)
        idleUntil(done = playing(songs[0]))

        // the next song plays in the embedded player: the MP3's player stops
        page.bottomNextBtn.performClick()
        idleUntil { PlayerState.currentSong?.songEntityId == video.songEntityId }
        assertFalse(page.exoPlayer!!.playWhenReady)
    }

    @Test
    fun playOrderCyclesAndNextFollowsIt() {
        val songs = listOf(mp3(1), mp3(2), mp3(3))
        PlayerCommands.playList(songs, songs[2], SongMenuType.NORMAL)
        val orderButton = page.playerAudioHelper.binding.ivPlayPause

        // LOOP wraps from the last song to the first
        PlayerCommands.next(true)
        assertEquals("mp3-0001", PlayerState.currentSong!!.songEntityId)

        orderButton.performClick()
        assertEquals(PlayOrder.SHUFFLE, PlayerState.playOrder)
        val order = PlayerQueue.shuffleOrder.toList()
        assertEquals(listOf(0, 1, 2), order.sorted())
        val position = order.indexOf(0)
        PlayerCommands.next(true)
        assertEquals(songs[order[(position + 1) % 3]].songEntityId, PlayerState.currentSong!!.songEntityId)

        orderButton.performClick()
        assertEquals(PlayOrder.REPEAT_ONE, PlayerState.playOrder)
        val current = PlayerState.currentSong!!.songEntityId
        PlayerCommands.next(false)
        assertEquals(current, PlayerState.currentSong!!.songEntityId)
        PlayerCommands.next(true)
        assertNotEquals(current, PlayerState.currentSong!!.songEntityId)

        orderButton.performClick()
        assertEquals(PlayOrder.LOOP, PlayerState.playOrder)
    }

    @Test
    fun theSongSleepTimerStopsPlaybackAfterTheSong() {
        val songs = listOf(mp3(1), mp3(2))
        PlayerCommands.playList(songs, songs[0], SongMenuType.NORMAL)
        idleUntil(done = playing(songs[0]))

        EventBus.getDefault().post(MessageEvent(Message.TIMER_TIMED_SONGS).apply { extraInt = 1 })
        idleUntil { SleepTimerSettings.mode == SleepTimerMode.NONE }
        idleUntil { !PlayerState.isPlaying }
        assertEquals("mp3-0001", PlayerState.currentSong!!.songEntityId)
        assertFalse(page.exoPlayer!!.isPlaying)
    }

    @Test
    fun aNotificationActionAndAMediaButtonReachThePlayer() {
        val songs = listOf(mp3(1), mp3(2))
        PlayerCommands.playList(songs, songs[0], SongMenuType.NORMAL)
        idleUntil(done = playing(songs[0]))

        controller.get().sendBroadcast(PlayerNotifications.playerActionIntent("your_bc_notification_play_pause"))
        idleUntil { !PlayerState.isPlaying }

        // the notification service is in the foreground, so the session's media buttons are handled
        Robolectric.buildService(PlayerNotificationService::class.java).create()
        assertTrue(PlayerNotifications.serviceInForeground)
        val session = PlayerState.mediaSession!!
        session.controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT))
        session.controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT))
        idleUntil(done = playing(songs[1]))
    }

    @Test
    fun aBadRadioStreamRecoversWithAFreshStreamUrl() {
        val station = Song(
            songEntityId = "radio.net-au-jazz-bay", songId = "radio.net-au-jazz-bay", type = "RADIO",
            url = "$base/gone/au-jazz-bay.wav", name = "Jazz Bay", artist = "Australia"
        )
        PlayerCommands.playList(listOf(station), station, SongMenuType.NORMAL)
        idleUntil(done = playing(station))
        assertEquals("$base/stream/au-jazz-bay.wav", PlayerState.currentSong!!.url)
    }

    @Test
    fun theWidgetShowsThePlayingSongAndItsButtonsReachThePlayer() {
        val songs = listOf(mp3(1), mp3(2))
        PlayerCommands.playList(songs, songs[0], SongMenuType.NORMAL)
        idleUntil(done = playing(songs[0]))

        val widgets = shadowOf(AppWidgetManager.getInstance(controller.get()))
        val widget = widgets.getViewFor(widgets.createWidget(Widget4x1Provider::class.java, R.layout.widget_4x1))
        assertEquals("Song 1", widget.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Free Tunes", widget.findViewById<TextView>(R.id.subtitle).text.toString())
        val playPause = widget.findViewById<ImageView>(R.id.play_pause)
        assertEquals(R.drawable.notification_ic_pause_24px, shadowOf(playPause.drawable).createdFromResId)

        widget.findViewById<View>(R.id.next).performClick()
        idleUntil(done = playing(songs[1]))
        playPause.performClick()
        idleUntil { !PlayerState.isPlaying }
        widget.findViewById<View>(R.id.prev).performClick()
        idleUntil(done = playing(songs[0]))
    }
}
