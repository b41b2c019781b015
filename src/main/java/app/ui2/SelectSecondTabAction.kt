/*
 * When invoked, smoothly switches the host's view pager to page 1.
 */
package app.ui2

import android.view.View

class SelectSecondTabAction(
    private val host: PlayQueueDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        host.binding.viewPager.setCurrentItem(1, true)
    }
}
