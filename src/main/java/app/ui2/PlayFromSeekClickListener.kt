/*
 * Starts the preview from the selected range start, seeking only when a player exists.
 */
package app.ui2

import android.view.View

class PlayFromSeekClickListener(
    private val host: SetRingtoneDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val playerSeek = host.player
        if (playerSeek != null) {
            // seek to the start of the range
            val seekStartMs = host.startTime * 1000
            playerSeek.seekTo(seekStartMs)
        }
        host.player?.play()
    }
}
