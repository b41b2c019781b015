/*
 * Builds media session metadata from the current song's title and artist and the player's
 * duration.
 */
package app.playback

import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class PlayerMediaCallback :
    MediaSessionConnector.MediaMetadataProvider {

    /** 用当前歌曲信息生成媒体元数据 */
    override fun getMetadata(it: Player): MediaMetadataCompat {
        // The builder held in PlayerState is reused, so each call overwrites these three keys and
        // keeps any other keys already set.
        val metadataBuilder = PlayerState.metadataBuilder
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerState.currentSong?.name)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerState.currentSong?.artist)
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, it.duration)
        return metadataBuilder.build()
    }
}
