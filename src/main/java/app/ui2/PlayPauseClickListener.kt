/*
 * Toggles the preview: it pauses while playing, otherwise it seeks and plays from the progress bar
 * position, which is counted in seconds.
 */
package app.ui2

import android.view.View

class PlayPauseClickListener(
    private val host: SetRingtoneDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (host.isPlaying) {
            host.player?.pause()
        } else {
            val seekProgress = host.binding.progressBar.getProgress().toLong()
            val startSeconds: Long = host.startTime
            // outside the selected range playback restarts at its start
            val startPosMs = if (seekProgress < startSeconds || seekProgress >= host.endTime) {
                startSeconds
            } else {
                seekProgress
            }
            val seekMs = startPosMs * 1000
            host.player?.seekTo(seekMs)
            host.player?.play()
        }
    }
}
