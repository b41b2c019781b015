package app.playback

import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.gms.internal.ads.dj

/**
 * Only play and pause are redirected; every other call goes to the wrapped player unchanged.
 */
class ExoPlayerAdapter(player: Player) : ForwardingPlayer(player) {
    override fun pause() {
        dj.k(true)
    }

    override fun play() {
        dj.l()
    }
}
