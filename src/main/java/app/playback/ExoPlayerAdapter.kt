/*
 * Wraps a Player so that play and pause go through PlayerCommands, while other calls reach the
 * wrapped player.
 */
package app.playback

import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player

class ExoPlayerAdapter(player: Player) : ForwardingPlayer(player) {
    override fun pause() {
        PlayerCommands.pause(true)
    }

    override fun play() {
        PlayerCommands.play()
    }
}
