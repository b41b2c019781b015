package app.playback

import kotlin.jvm.internal.Ref.FloatRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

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
        delay(10)
        withContext(Dispatchers.Main) { volume.element = player.volume }
    }
}
