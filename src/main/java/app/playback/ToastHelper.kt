package app.playback

/**
 * The player page's video-mode check: a YouTube song in MV mode plays in the embedded YouTube player.
 */
object ToastHelper {
    fun isVideoMode() = PlayerQueue.isCurrentYoutubeMv()
}
