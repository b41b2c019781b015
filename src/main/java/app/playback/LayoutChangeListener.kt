package app.playback

import android.view.View

/**
 * Registered on the player page while the sheet moves between full and bottom: the player
 * container keeps its full size and is scaled with the page, from 1 at full height down to
 * scaleRatio at the bottom bar's height.
 */
class LayoutChangeListener(private val controller: PlayerPageController) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (!controller.layoutChangePending) return
        if (controller.fullHeight <= 0) PlayerPageController.syncLayoutSize(controller)
        val range = controller.viewHeight - controller.bottomPlayerHeight
        if (controller.fullHeight <= 0 || range <= 0f) return
        val fraction = ((bottom - top - controller.bottomPlayerHeight) / range).coerceIn(0f, 1f)
        val scale = controller.scaleRatio + (1f - controller.scaleRatio) * fraction
        controller.playerContainer.apply {
            pivotX = 0f
            pivotY = 0f
            scaleX = scale
            scaleY = scale
        }
    }
}
