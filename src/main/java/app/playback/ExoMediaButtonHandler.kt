package app.playback

import android.content.Intent
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

/**
 * The media session's media-button handler in ExoPlayer mode: buttons go to the page's
 * MediaButtonHandler (play/pause, next, previous, and the 1-2-3 presses of a headset hook).
 */
class ExoMediaButtonHandler(private val pageController: PlayerPageController) :
    MediaSessionConnector.MediaButtonEventHandler {

    override fun onMediaButtonEvent(player: Player, mediaButtonEvent: Intent): Boolean {
        pageController.mediaButtonHandler.handleMediaButton(mediaButtonEvent)
        return true
    }
}
