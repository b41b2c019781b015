package app.playback

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

/**
 * The media session's queue navigator in ExoPlayer mode: the player holds one song at a time,
 * so skipping goes through the app's queue.
 */
class SongQueueNavigator(mediaSession: MediaSessionCompat) : TimelineQueueNavigator(mediaSession) {

    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
        val song = PlayerState.currentSong
        return MediaDescriptionCompat.Builder()
            .setMediaId(song?.songEntityId)
            .setTitle(song?.name)
            .setSubtitle(song?.artist)
            .build()
    }

    override fun getSupportedQueueNavigatorActions(player: Player): Long =
        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS

    override fun onSkipToNext(player: Player) = PlayerCommands.next(true)

    override fun onSkipToPrevious(player: Player) = PlayerCommands.previous()
}
