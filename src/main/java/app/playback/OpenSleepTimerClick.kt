/*
 * Opens the sleep timer dialog on the panel's activity when clicked.
 */
package app.playback

import android.view.View
import app.ui2.SleepTimerDialog

class OpenSleepTimerClick(val controller: PlayerPanel) : View.OnClickListener {
    override fun onClick(view: View) {
        SleepTimerDialog(controller.activity)
    }
}
