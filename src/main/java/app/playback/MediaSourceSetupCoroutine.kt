package app.playback

import android.net.Uri
import app.di.App
import app.download.YtExtract
import com.box.music.io.entity.Song
import com.box.music.utils.SongType
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Sets up the notifier and media session, then loads the url and starts playback
 */
internal fun mediaSourceSetup(
    pageController: PlayerPageController,
    urlRef: ObjectRef<String?>,
    song: Song
) {
    PlayerState.playbackNotifier?.apply {
        setMediaButtonEventHandler(ExoMediaButtonHandler(pageController))
        setMediaMetadataProvider(PlayerMediaCallback())
        // The media session must be set here, or this throws.
        setQueueNavigator(SongQueueNavigator(PlayerState.mediaSession!!))
    }

    // The listener is marked running before its job starts.
    pageController.exoListener?.apply {
        isStopped = false
        startJob()
    }

    PlayerState.playbackNotifier?.setPlayer(pageController.playerWrapper)

    pageController.exoPlayer?.apply {
        val url = urlRef.element
        // Only http urls of non-radio songs go through the cache; everything else plays uncached.
        if(url?.startsWith("http") == true && song.type != SongType.RADIO.name){
            //cached progressive source for http urls that aren't radio streams
            setMediaSource(
                ProgressiveMediaSource.Factory(
                    App.cacheDataSourceFactory
                ).createMediaSource(
                    MediaItem.Builder()
                        .setCustomCacheKey(
                            if(PlayerQueue.isCurrentYoutubeMv()) {
                                // The cache key source depends on whether the current queue item
                                // is a YouTube MV.
                                YtExtract.getVideoId(song.songId)
                            }
                            else {
                                YtExtract.getId(song.songId)
                            }
                        ) //cache key to uniquely identify song url
                        .setUri(url?.let { Uri.parse(it) }).build()
                )
            )
        }
        else {
            setMediaItem(MediaItem.fromUri(url.orEmpty()))
        }
        prepare()
        seekTo(SeekState.startPositionMs)
        play()

    }
    // Set even when no player exists, since it sits outside the player block.
    PlayerState.isBuffering = true

}

/** ExoPlayer cache keys of a song's streams: the video and the audio stream of one id are kept apart. */
private fun YtExtract.getId(songId: String) = "audio-$songId"
private fun YtExtract.getVideoId(songId: String) = "video-$songId"
