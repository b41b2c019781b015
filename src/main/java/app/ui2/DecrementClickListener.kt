/*
 * Moves the ringtone start time back by one and resets the range, so the start never drops below
 * zero.
 */
package app.ui2

import android.view.View

internal class DecrementClickListener(
    private val owner: SetRingtoneDialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.run {
            if (startTime >= 1) {
                startTime--
                resetRange()
            }
        }
    }
}
