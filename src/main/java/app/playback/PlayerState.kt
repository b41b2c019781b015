/*
 * Holds process-wide playback state in a singleton: the current song and URL, the on-screen player
 * type, media-session objects, playback flags and audio effects. It also answers policy questions
 * from remote config and stored preferences, such as whether downloads, background play and
 * playback are allowed and which play mode and order apply. Changes are written back with
 * putValue. Several members are alternate names that forward to the same fields or functions.
 */
package app.playback

import android.graphics.Bitmap
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import app.di.App
import app.search.PlaylistState
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.PlayMode
import com.box.music.utils.PlayOrder
import com.box.music.utils.PlayerType
import com.box.music.utils.SongType
import com.box.music.utils.getValue
import com.box.music.utils.putValue
import java.io.File
import org.greenrobot.eventbus.EventBus
import java.io.UnsupportedEncodingException

internal object PlayerState {

    var currentSong: Song? = null
    var currentUrl = ""

    var playerType = PlayerType.HIDE

    var playbackNotifier: MediaSessionConnector? = null
    var artwork: Bitmap? = null
    val metadataBuilder = MediaMetadataCompat.Builder()
    var mediaSession: MediaSessionCompat? = null
    /**
     * The advertised actions are set once here: play/pause, seek and skip to previous or next.
     */
    val playbackStateBuilder: PlaybackStateCompat.Builder = PlaybackStateCompat.Builder().setActions(
        PlaybackStateCompat.ACTION_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT
    )

    var isPlaying = false

    var isBuffering = false
    var isPrepared = false
    var isCompleted = false

    var equalizer: Equalizer? = null
    var bassBoost: BassBoost? = null
    var virtualizer: Virtualizer? = null

    init {
        // The UI mode is read at start-up; its value is not kept
        App.myApp.resources.configuration.uiMode
    }

    /**
     * Content and http(s) paths are returned unchanged. Anything else is treated as a local file
     * path and becomes a file URI string, falling back to the raw path if
     * UnsupportedEncodingException is thrown.
     */
    fun toPlayableUri(filePath: String): String {
        if (filePath.startsWith("content://") || filePath.startsWith("http")) {
            return filePath
        }
        return try {
            Uri.fromFile(File(filePath)).toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            filePath
        }
    }

    fun isDownloadable(): Boolean {
        return App.remoteConfig?.downloadable ?: false
    }

    /**
     * Once playlist A reaches 10 entries or B reaches 15, the user is stored as old for good, so
     * later calls return true even below those sizes. Below both limits the stored flag decides,
     * defaulting to false.
     */
    fun isOldUser(): Boolean {
        return if (
            PlaylistState.trackedPlaylistsA.size < 10
            && PlaylistState.trackedPlaylistsB.size < 15
        ) {
            getValue("key_is_old_user", false)
        } else {
            putValue("key_is_old_user", true)
            true
        }
    }

    val isRotationLocked: Boolean
        get() = getValue("key_player_rotation_lock", true)

    fun isBgEnabled(): Boolean {
        return App.remoteConfig?.bgEnable ?: false
    }

    /**
     * Returns true only for a YouTube song with an http stream URL when downloads and background
     * play are both disabled and the player is not prepared-but-unfinished. In audio-only mode
     * background play is already on, so the result is false.
     */
    fun isPlaybackAllowed(): Boolean {
        val audioOnly = isBgEnabled() && getValue("KEY_IS_YT_WEB_LISTEN", false)
        if (audioOnly) {
            if (isDownloadable() || isBgEnabled()) return false
        } else {
            val song = currentSong
            val streamUrl = currentUrl
            if (song?.type != SongType.YOUTUBE.name ||
                !streamUrl.startsWith("http") ||
                isDownloadable() ||
                isBgEnabled() ||
                isPrepared && !isCompleted
            ) return false
        }
        return true
    }

    /**
     * Songs that are missing or not from YouTube always play as AUDIO. If downloads and background
     * play are both off, a local non-http path gives AUDIO and anything else gives MV. Otherwise
     * the stored key_play_mode decides, and any stored value other than MV reads as AUDIO.
     */
    internal fun currentPlayMode(): PlayMode {
        val song = currentSong ?: return PlayMode.AUDIO
        if (song.type != SongType.YOUTUBE.name) {
            return PlayMode.AUDIO
        }
        if (!isDownloadable() && !isBgEnabled()) {
            return if (song.localPath.isNotEmpty() && !song.localPath.startsWith("http")) {
                PlayMode.AUDIO
            } else {
                PlayMode.MV
            }
        }
        // The default applies only when nothing is stored. The audio-only listen flag makes it
        // AUDIO; otherwise it is MV.
        val defaultMode = if (isBgEnabled() && getValue("KEY_IS_YT_WEB_LISTEN", false)) {
            PlayMode.AUDIO
        } else {
            PlayMode.MV
        }
        return if (getValue("key_play_mode", defaultMode.name) != PlayMode.MV.name) {
            PlayMode.AUDIO
        } else {
            PlayMode.MV
        }
    }

    /**
     * Missing or unrecognised stored values fall back to LOOP.
     */
    internal fun currentPlayOrder(): PlayOrder {
        return when (getValue("key_play_order", PlayOrder.LOOP.name)) {
            PlayOrder.REPEAT_ONE.name -> PlayOrder.REPEAT_ONE
            PlayOrder.SHUFFLE.name -> PlayOrder.SHUFFLE
            else -> PlayOrder.LOOP
        }
    }

    var playOrder: PlayOrder
        get() = currentPlayOrder()
        set(value) {
            putValue("key_play_order", value.name)
        }

    // The names other callers read these members under.
    var notificationLargeIcon by this::artwork
    val cover get() = artwork
    val player get() = playerType
    var isPreparing by this::isBuffering
    fun getPlayMode() = currentPlayMode()
    val currentPlayMode get() = currentPlayMode()
    val currentPlayOrder get() = currentPlayOrder()
    fun isDownloadEnabled() = isDownloadable()
    fun isDownloadAllowed() = isDownloadable()
    val downloadableState get() = isDownloadable()
    val downloadPermission get() = isDownloadable()

    fun setPlayMode(value: PlayMode) {
        putValue("key_play_mode", value.name)
        // Listeners are notified after the value is stored; setting playOrder posts no event.
        EventBus.getDefault().post(MessageEvent(Message.PLAY_MODE_CHANGED))
    }
}
