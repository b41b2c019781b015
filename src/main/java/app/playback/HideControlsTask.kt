package app.playback

import android.view.View

/** Hides the player controls; PlayerControls posts it to hide them after a delay. */
class HideControlsTask(
    val controls: PlayerControls,
) : Runnable {

    override fun run() {
        controls.rootLayout.visibility = View.GONE
    }
}
