/*
 * Routes media session callbacks to the player. Play, pause and skip go to PlayerCommands. Seek
 * goes to the player page and also republishes the session's playback state. Hardware buttons are
 * filtered by key code and, when accepted, passed to the page's mediaButtonHandler.
 */
package app.playback

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import com.box.music.player.PlayerNotifications
import com.box.music.utils.isDebug
import com.box.music.utils.logInfo
import com.box.music.utils.toast
import com.google.android.gms.internal.ads.ga2

class MediaSessionCallback(private val player: PlayerPageController) : MediaSessionCompat.Callback() {
    override fun onPause() {
        PlayerCommands.pause(true)
    }

    override fun onMediaButtonEvent(intent: Intent): Boolean {
        // Keys are only handled while playback is not allowed and PlayerNotifications.serviceInForeground is set. Otherwise every
        // event is reported as handled and nothing is done.
        if (!PlayerState.isPlaybackAllowed() && PlayerNotifications.serviceInForeground) {
            val mediaEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)

            // A missing key event gives 0, which reaches the else branch and the default handling.
            val keyCode = mediaEvent?.keyCode ?: 0

            // Only ACTION_UP is checked, so each press shows one toast instead of one for down and
            // one for up.
            if (isDebug() && mediaEvent?.action == KeyEvent.ACTION_UP) {
                toast(player.activity, "KeyEvent: $keyCode")
            }

            // The listed keys do nothing inside the when. They fall through to handleMediaButton
            // below, which receives the whole intent.
            when (keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY,
                KeyEvent.KEYCODE_MEDIA_PAUSE,
                KeyEvent.KEYCODE_HEADSETHOOK -> {  // 检测播放/暂停
                }

                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                }

                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                }

                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE  -> {
                }
                KeyEvent.KEYCODE_MEDIA_STOP -> {}  // 检测停止键

                else -> {
                    // 其它按键交给默认处理
                    return super.onMediaButtonEvent(intent)
                }
            }

            player.mediaButtonHandler.handleMediaButton(intent)
        }

        return true
    }

    override fun onSkipToPrevious() {
        PlayerCommands.previous()
    }

    override fun onSkipToNext() {
        PlayerCommands.next(true)
    }

    override fun onSeekTo(pos: Long) {
        player.seekTo(pos)

        logInfo("onSeekTo: $pos")

        ga2.c = 5

        // Publishes the seek position with speed 1.0, as PLAYING or PAUSED per isPlaying, so
        // session controllers show the moved position. Nothing is published when no session
        // exists.
        PlayerState.mediaSession?.let { session ->
            with(PlayerState.playbackStateBuilder) {
                setState(if (PlayerState.isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED, pos,1.0F)
            }.let { builder ->
                session.setPlaybackState(builder.build())
            }
        }
    }

    override fun onPlay() {
        PlayerCommands.play()
    }
}
