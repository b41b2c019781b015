/*
 * Moves the range start one second later while keeping it at least one second before the end:
 * start 28 with end 30 becomes 29, but start 29 stays.
 */
package app.ui2

import android.view.View

class StartPlusClickListener(
    private val host: SetRingtoneDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (host.startTime < host.endTime - 1) {
            host.startTime++
            host.resetRange()
        }
    }
}
