/*
 * A click listener whose behaviour is picked by type. With 0, obj is cast to PlayerPageController
 * and its motion layout is moved between player states. With any other value, obj is cast to
 * SetRingtoneDialog and its range end is shortened.
 */
package app.playback

import android.view.View
import com.music.your.v2.R
import app.ui2.SetRingtoneDialog

class ClickHandler(val type: Int, val obj: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val controller = obj as PlayerPageController
                // From nav_player_bottom the layout goes to nav_player_full; from any other state
                // it goes to player_full.
                if (controller.motionLayout.currentState == R.id.nav_player_bottom) {
                    controller.motionLayout.transitionToState(R.id.nav_player_full)
                } else {
                    controller.motionLayout.transitionToState(R.id.player_full)
                }
            }
            else -> {
                val dialog = obj as SetRingtoneDialog
                // Keeps end at least one above start. With start 10 and end 12, end becomes 11;
                // with end 11, nothing changes.
                if (dialog.endTime > dialog.startTime + 1) {
                    dialog.endTime -= 1
                    dialog.resetRange()
                }
            }
        }
    }
}
