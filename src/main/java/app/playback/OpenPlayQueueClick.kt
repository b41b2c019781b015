/*
 * Opens the play queue dialog on the panel's activity when clicked.
 */
package app.playback

import android.view.View
import app.ui2.PlayQueueDialog

class OpenPlayQueueClick(val controller: PlayerPanel) : View.OnClickListener {
    override fun onClick(view: View) {
        PlayQueueDialog(controller.activity)
    }
}
