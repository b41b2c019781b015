/*
 * On click, stores the inverse of PlayerState.isRotationLocked under key_player_rotation_lock,
 * sets the owner's button icon from PlayerState.isRotationLocked as read after that write, and
 * posts PLAYER_ROTATION_MODE_CHANGED on the EventBus.
 */
package app.playback

import android.view.View
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.putValue
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

class RotationLockClickListener(
    val owner: PlayerControls
) : View.OnClickListener {
    override fun onClick(v: View?) {
        putValue("key_player_rotation_lock", !PlayerState.isRotationLocked)

        val resId = if (PlayerState.isRotationLocked) {
            R.drawable.ic_screen_lock_rotation_black_24dp
        } else {
            R.drawable.ic_screen_rotation_black_24dp
        }
        owner.rotationLockButton.setImageResource(resId)

        EventBus.getDefault().post(MessageEvent(Message.PLAYER_ROTATION_MODE_CHANGED))
    }
}
