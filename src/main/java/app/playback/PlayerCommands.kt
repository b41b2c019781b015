package app.playback

import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.PlayOrder
import com.box.music.utils.SleepTimerMode
import com.box.music.utils.SongMenuType
import org.greenrobot.eventbus.EventBus

/**
 * The player's commands. Every screen, the notification, the media session and the players send
 * their commands through it; it turns them into the EventBus messages that PlayerPageController and
 * the player views handle.
 */
object PlayerCommands {

    private fun post(message: Message, block: MessageEvent.() -> Unit = {}) {
        EventBus.getDefault().post(MessageEvent(message).apply(block))
    }

    /**
     * Replaces the queue with [list] and plays [song]; with no song, the first one of the play
     * order (the shuffle order while shuffling).
     */
    @Suppress("UNUSED_PARAMETER")
    fun playList(list: List<Song>, song: Song?, type: SongMenuType) {
        if (list.isEmpty()) return
        PlayerQueue.setPlaylist(ArrayList(list))
        val first = song ?: if (PlayerState.currentPlayOrder() == PlayOrder.SHUFFLE) {
            PlayerQueue.songs[PlayerQueue.shuffleOrder.firstOrNull() ?: 0]
        } else {
            PlayerQueue.songs[0]
        }
        cutTo(first)
    }

    /** Plays one song: it goes into the queue right after the current one and is cut to. */
    fun playSong(song: Song) {
        PlayerQueue.moveSongNext(song)
        cutTo(song)
    }

    /** Makes [song] the current song and cuts to it. */
    fun cutTo(song: Song) {
        PlayerState.currentSong = song
        PlayerQueue.updateCurrentIndex()
        post(Message.PLAYER_CUT_SONG) { this.song = song }
    }

    /** Pause: [immediate] stops at once, otherwise the volume fades out first. */
    fun pause(immediate: Boolean) = post(Message.PLAYER_PAUSE) { extraBoolean = immediate }

    /** Play or resume. */
    fun play() = post(Message.PLAYER_PLAY)

    /**
     * Next song. [fromUser] false means the current song reached its end: REPEAT_ONE plays it
     * again, and a song-count sleep timer counts it and stops playback when it runs out.
     */
    fun next(fromUser: Boolean) {
        if (PlayerQueue.songs.isEmpty()) return
        if (!fromUser && SleepTimerSettings.mode == SleepTimerMode.SONGS) {
            SleepTimerSettings.value--
            if (SleepTimerSettings.value <= 0L) {
                post(Message.TIMER_TURN_OFF)
                return
            }
        }
        val current = PlayerState.currentSong
        if (!fromUser && current != null && PlayerState.currentPlayOrder() == PlayOrder.REPEAT_ONE) {
            cutTo(current)
            return
        }
        cutTo(step(1))
    }

    /** Previous song in the play order. */
    fun previous() {
        if (PlayerQueue.songs.isEmpty()) return
        cutTo(step(-1))
    }

    private fun step(delta: Int): Song {
        val songs = PlayerQueue.songs
        val size = songs.size
        val index = PlayerQueue.currentIndex
        if (PlayerState.currentPlayOrder() == PlayOrder.SHUFFLE && PlayerQueue.shuffleOrder.size == size) {
            val order = PlayerQueue.shuffleOrder
            val position = order.indexOf(index)
            val next = if (position == -1) 0 else Math.floorMod(position + delta, size)
            return songs[order[next]]
        }
        return songs[Math.floorMod(index + delta, size)]
    }

    /** Current position in ms; also kept as the position a replay or restart resumes from. */
    fun postPosition(ms: Long) {
        SeekState.startPositionMs = ms
        post(Message.PLAYER_CURRENT_TIME) { extraLong = ms }
    }

    /** Duration of the current song in ms. */
    fun postDuration(ms: Long) = post(Message.PLAYER_TOTAL_TIME) { extraLong = ms }

    /** The player is buffering. */
    fun postBuffering() = post(Message.PLAYER_STATE_BUFFERING)

    /** The player is ready. */
    fun postReady() = post(Message.PLAYER_STATE_READY)
}
