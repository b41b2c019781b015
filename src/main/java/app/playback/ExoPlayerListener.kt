/*
 * Turns ExoPlayer callbacks into EventBus messages and PlayerCommands calls, and polls the
 * playback position while music plays. startJob launches a GlobalScope loop; each pass runs
 * StartJobLoop on IO, which reads the position on Main, posts it, then waits 15 or 1000 ms.
 * stopJob cancels that loop. isStopped, also reachable as resetFlag, mutes position posts without
 * ending the loop and is cleared when the player becomes ready. Playback errors lead to cache
 * eviction, a reset download status or a radio restart, depending on the song.
 */
package app.playback

import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DownloadStatus
import com.box.music.utils.logInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.music.your.v2.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cache.CacheLayer
import app.cache.remove
import app.download.updateSongDownloadStatus
import app.di.App
import app.ui.AppState
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ExoPlayerListener(player: ExoPlayer?) : Player.Listener {

    val player: ExoPlayer? = player
    /**
     * The single polling coroutine; stopJob sets it to null after cancelling.
     */
    var job: Job? = null
    /**
     * While true the loop keeps running but posts no position; in this class only the ready state
     * sets it back to false.
     */
    var isStopped = false

    // The names PlayerPageController uses for these members.
    var resetFlag by this::isStopped
    fun startUpdates() = startJob()
    fun stopUpdates() = stopJob()

    fun stopJob() {
        try {
            // A null job also passes: the cancel call is skipped and null is stored again. A job
            // that is already cancelled is left in place, which startJob tolerates because a
            // cancelled job is not active.
            if (job?.isCancelled != true) {
                job?.cancel()
                job = null
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun startJob() {
        try {
            // Keeps at most one loop from this listener. A null, finished or cancelled job is
            // replaced, while an active one is kept, so repeated calls from onIsPlayingChanged and
            // the ready state don't stack loops.
            if (job?.isActive != true) {
                // Uncaught exceptions from the loop are printed by this handler.
                val exceptionHandler = ExceptionLogger()
                job = GlobalScope.launch(exceptionHandler) {
                    StartJobCoroutine(this@ExoPlayerListener).run()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Any reason code outside 1 to 5 is logged as "?".
        logInfo("onPlayWhenReadyChanged: " + when (reason) {
            1 -> "USER_REQUEST"
            2 -> "FOCUS_LOSS"
            3 -> "BECOMING_NOISY"
            4 -> "REMOTE"
            5 -> "END_OF_MEDIA_ITEM"
            else -> "?"
        })
    }

    companion object {
        /**
         * Removes the song's entry, keyed by songId, from both the memory and disk layers of the
         * extract cache, so later lookups can't reuse it, then posts PLAYER_PROGRESS_REPLAY.
         */
        fun evictSongCache(song: Song) {
            val cache = App.ytExtractCache
            cache.remove(song.songId, CacheLayer.MEM)
            cache.remove(song.songId, CacheLayer.DISK)
            EventBus.getDefault().post(MessageEvent(Message.PLAYER_PROGRESS_REPLAY))
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            EventBus.getDefault().post(MessageEvent(Message.PLAYER_STATE_PLAYING))
            startJob()
        } else {
            EventBus.getDefault().post(MessageEvent(Message.PLAYER_STATE_PAUSE))
            stopJob()
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        val player = this.player
        // Cases 1 to 4 are ExoPlayer's idle, buffering, ready and ended states.
        when (state) {
            3 -> {
                // Ready clears isStopped so position posts resume, and starts the loop in case
                // onIsPlayingChanged has not.
                isStopped = false
                startJob()
                PlayerCommands.postReady()
                if (player != null) {
                    // The duration is posted unfiltered, so an unknown duration arrives as
                    // ExoPlayer's unset value.
                    val duration = player.duration
                    PlayerCommands.postDuration(duration)
                }
            }
            4 -> {
                PlayerCommands.next(false)
            }
            2 -> {
                PlayerCommands.postBuffering()
            }
            1 -> {
                PlayerState.isPreparing = false
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        logInfo("play error ${error.errorCodeName}")
        // Ready is posted, and the error name is shown as a toast, for every error kind before any
        // song-specific handling.
        PlayerCommands.postReady()
        EventBus.getDefault().post(
            MessageEvent(Message.TOAST_MESSAGE)
                .apply { extraString = error.errorCodeName }
        )
        // For http sources the preparing flag is cleared as well.
        if (PlayerState.currentUrl.startsWith("http")) {
            PlayerState.isPreparing = false
        }
        PlayerState.currentSong?.let { currentSong ->
            if (error.errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND) {
                // For a missing file, "youtube-" songs lose their local path, are marked not
                // downloaded and are evicted from the cache; "local-" songs only get a toast and
                // clear the preparing flag.
                if (currentSong.songEntityId.startsWith("youtube-")) {
                    currentSong.localPath = ""
                    updateSongDownloadStatus(currentSong, DownloadStatus.NOT)
                    evictSongCache(currentSong)
                    "change to not download".logInfo()
                } else if (currentSong.songEntityId.startsWith("local-")) {
                    EventBus.getDefault().post(
                        MessageEvent(Message.TOAST_MESSAGE)
                            .apply { extraString = App.myApp.getString(R.string.local_song_not_exist) }
                    )
                    PlayerState.isPreparing = false
                    "local song file not exist".logInfo()
                }
            } else if (error.errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED
                || error.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS
                || (error.errorCode in 3000 until 4000)
            ) {
                // Covers unspecified IO errors, bad HTTP status and codes 3000 to 3999 inclusive.
                // For any other song type, and any other error code, there is no action beyond the
                // toast.
                if (currentSong.type == "YOUTUBE") {
                    evictSongCache(currentSong)
                } else if (currentSong.type == "RADIO") {
                    // The url is cleared before the song is passed to PlayerCommands.cutTo.
                    currentSong.url = ""
                    PlayerCommands.cutTo(currentSong)
                }
            }
        }
    }

    internal class StartJobLoop(val listener: ExoPlayerListener) {

        internal class ProgressReporter(val listener: ExoPlayerListener) {

            suspend fun run() {
                val player = listener.player
                // Nothing is posted while SeekState.userSeeking is set, and a position of exactly
                // 0 is never posted.
                if (!SeekState.userSeeking && player != null) {
                    val currentProgress = player.currentPosition
                    if (currentProgress != 0L) {
                        PlayerCommands.postPosition(currentProgress)
                    }
                }
            }
        }

        /**
         * Positions are reported only when fading out or playing, and not stopped. The wait is 15
         * ms while AppState.loading, else 1000 ms; every other case waits 1000 ms, so each pass
         * suspends.
         */
        private suspend fun run2() {
            if (FadeState.fadingOut || PlayerState.isPlaying) {
                if (!listener.isStopped) {
                    // Player reads happen on Main, the thread ExoPlayer is normally accessed from.
                    withContext(Dispatchers.Main) {
                        ProgressReporter(listener).run()
                    }
                    if (AppState.loading) {
                        delay(15)
                    } else {
                        delay(1000)
                    }
                } else {
                    delay(1000)
                }
            } else {
                delay(1000)
            }
        }

        suspend fun run() {
            run2()
        }


    }

    internal class StartJobCoroutine(val listener: ExoPlayerListener) {

        // Runs until the job is cancelled
        suspend fun run() {
            // The condition never ends the loop; cancellation from stopJob takes effect at
            // withContext or delay.
            while (true) {
                withContext(Dispatchers.IO) {
                    StartJobLoop(listener).run()
                }
            }
        }
    }

    internal class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}

/**
 * Lets string literals be logged with a trailing .logInfo() call.
 */
private fun String.logInfo() = logInfo(this)
