/*
 * Click listener that, for mode 0, casts target to PlayerPageController and constructs a
 * PlayQueueDialog from its activity.
 */
package app.playback

import android.view.View
import app.ui2.PlayQueueDialog

class BottomPlayQueueClick(val mode: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any other mode value ignores the click.
        when (mode) {
            0 -> {
                val obj = (target as PlayerPageController)
                val context = obj.activity
                PlayQueueDialog(context)
            }
        }
    }
}
