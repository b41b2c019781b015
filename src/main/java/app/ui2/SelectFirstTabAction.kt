/*
 * When invoked, smoothly switches the host's view pager to page 0.
 */
package app.ui2

import android.view.View

class SelectFirstTabAction(
    private val host: PlayQueueDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        host.binding.viewPager.setCurrentItem(0, true)
    }
}
