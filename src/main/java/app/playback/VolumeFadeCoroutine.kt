package app.playback

import androidx.fragment.app.r0_2
import ee.h0_2
import he.n_2
import kotlin.jvm.internal.Ref.FloatRef

/**
 * Polls the player's volume every 10 ms until it has dropped to zero
 */
internal suspend fun volumeFade(pageController: PlayerPageController) {
    // Returns at once when no player exists.
    val player = pageController.exoPlayer ?: return
    val volume = FloatRef()
    volume.element = 1f
    // Starting at 1 makes the loop read at least once; it ends only when the volume read is zero
    // or below.
    while (volume.element > 0) {
        h0_2.a(10)
        r0_2.g(n_2.a) { volume.element = player.volume }
    }
}
