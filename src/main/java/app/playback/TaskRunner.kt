package app.playback

import android.view.View

class TaskRunner(
    val kind: Int,
    val target: Any,
) : Runnable {

    /**
     * kind 0 expects PlayerControls. A mismatched target throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> (target as PlayerControls).rootLayout.visibility = View.GONE
        }
    }
}
