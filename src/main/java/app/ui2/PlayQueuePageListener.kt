/*
 * Keeps the lastQueue icon's tint in step with the page the user swipes to.
 */
package app.ui2

import app.ui.PageChangeListener

internal class PlayQueuePageListener(
    private val playQueue: PlayQueueDialog,
) : PageChangeListener() {
    override fun onPageSelected(position: Int) {
        playQueue.updateTabTint(position)
    }
}
