/*
 * Bridges YouTube player callbacks into the app's playback layer. Times arrive in seconds and are
 * turned into milliseconds; position, duration, ready and buffering are then sent to
 * PlayerCommands, play and pause are posted on the EventBus, and state and metadata are mirrored
 * into PlayerState.mediaSession. The last position is kept in a field so that later state updates
 * can report it. ignoreProgressUpdates, also reachable as resetFlag, stops position forwarding
 * until the player reports PLAYING. Each media-session state update is skipped, and ga2.c
 * decremented, while ga2.c is above zero.
 */
package app.playback

import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.logInfo
import com.google.android.gms.internal.ads.ga2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import org.greenrobot.eventbus.EventBus

open class YouTubePlaybackListener : AbstractYouTubePlayerListener() {
    /**
     * Stored on every onCurrentSecond call, even while forwarding is suppressed, and used as the
     * position in media-session states.
     */
    var currentPositionMs = 0L
    var ignoreProgressUpdates = false
    /**
     * Delegating to this::ignoreProgressUpdates makes reads and writes of resetFlag go straight to
     * that field.
     */
    var resetFlag by this::ignoreProgressUpdates
    var videoDurationMs = 0L

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // For example, 12.3456 s becomes 12345.6, and toLong truncates that to 12345 ms.
        val positionMs = (second * 1000).toLong()
        this.currentPositionMs = positionMs

        // Forwarding and session updates stop while ignoreProgressUpdates is set or the user is
        // seeking.
        if (!this.ignoreProgressUpdates && !SeekState.userSeeking) {
            PlayerCommands.postPosition(positionMs)

            // A positive ga2.c swallows this update and is decremented; the same check guards the
            // PLAYING and PAUSED branches.
            if (ga2.c > 0) {
                ga2.c--
            } else {
                PlayerState.mediaSession?.let {
                    val builder = PlayerState.playbackStateBuilder
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // 3 = playing
                    builder.setState(PlaybackStateCompat.STATE_PLAYING, currentPositionMs, 1.0f, elapsedRealtime)
                    it.setPlaybackState(builder.build())
                }
            }
        }
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlayerConstants.PlaybackQuality
    ) {
        super.onPlaybackQualityChange(youTubePlayer, playbackQuality)
        logInfo("quality: $playbackQuality")
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        when (state) {
            PlayerConstants.PlayerState.UNKNOWN -> logInfo("PlayerState.UNKNOWN")
            PlayerConstants.PlayerState.UNSTARTED -> logInfo("PlayerState.UNSTARTED")
            // The end of playback advances with next(false), unlike the next(true) sent by the
            // notification buttons.
            PlayerConstants.PlayerState.ENDED -> PlayerCommands.next(false)
            PlayerConstants.PlayerState.PLAYING -> {
                logInfo("PlayerState.PLAYING")
                // Clearing the flag here resumes position forwarding once playback actually runs.
                ignoreProgressUpdates = false
                EventBus.getDefault().post(MessageEvent(Message.PLAYER_STATE_PLAYING))
                // Both PLAYING and PAUSED report ready to PlayerCommands.
                PlayerCommands.postReady()

                if (ga2.c > 0) {
                    ga2.c--
                } else {
                    PlayerState.mediaSession?.let {
                        val builder = PlayerState.playbackStateBuilder
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // 3 = playing
                        builder.setState(PlaybackStateCompat.STATE_PLAYING, currentPositionMs, 1.0f, elapsedRealtime)
                        it.setPlaybackState(builder.build())
                    }
                }
            }
            PlayerConstants.PlayerState.PAUSED -> {
                logInfo("PlayerState.PAUSED")
                EventBus.getDefault().post(MessageEvent(Message.PLAYER_STATE_PAUSE))
                PlayerCommands.postReady()

                if (ga2.c > 0) {
                    ga2.c--
                } else {
                    PlayerState.mediaSession?.let {
                        val builder = PlayerState.playbackStateBuilder
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // 2 = paused
                        builder.setState(PlaybackStateCompat.STATE_PAUSED, currentPositionMs, 1.0f, elapsedRealtime)
                        it.setPlaybackState(builder.build())
                    }
                }
            }
            PlayerConstants.PlayerState.BUFFERING -> {
                logInfo("PlayerState.BUFFERING")
                // Buffering only notifies PlayerCommands; the session state is left as it was.
                PlayerCommands.postBuffering()
            }
            PlayerConstants.PlayerState.VIDEO_CUED -> logInfo("PlayerState.VIDEO_CUED")
            else -> {}
        }
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        // For example, a duration of 215.5 s gives 215500 ms.
        videoDurationMs = (duration * 1000).toLong()
        PlayerCommands.postDuration(videoDurationMs)

        val metadataBuilder = MediaMetadataCompat.Builder()
        // Title and artist come from whichever song PlayerState holds when the duration arrives.
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerState.currentSong?.name)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerState.currentSong?.artist)
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, videoDurationMs)
        val metadata = metadataBuilder.build()

        // Without a media session the metadata is built but not applied.
        PlayerState.mediaSession?.setMetadata(metadata)
    }
}
