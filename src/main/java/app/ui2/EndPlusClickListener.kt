/*
 * Moves the range end one second later, up to durationSeconds, then calls resetRange; with end 60
 * of 60, nothing changes.
 */
package app.ui2

import android.view.View

class EndPlusClickListener(
    private val host: SetRingtoneDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (host.endTime < host.durationSeconds) {
            host.endTime++
            host.resetRange()
        }
    }
}
