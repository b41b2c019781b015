/*
 * Cycles the play order on each click from LOOP to SHUFFLE to REPEAT_ONE and back to LOOP. Each
 * step refreshes the panel icon and posts the matching toast event.
 */
package app.playback

import android.view.View
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.PlayOrder
import org.greenrobot.eventbus.EventBus

class PlayOrderClick(
    val controller: PlayerPanel
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other order value reaches the empty branch, so the click does nothing.
        when (PlayerState.currentPlayOrder) {
            PlayOrder.LOOP -> {
                PlayerState.playOrder = PlayOrder.SHUFFLE
                controller.updateControlIcon()
                EventBus.getDefault().post(MessageEvent(Message.TOAST_SHUFFLE))
                // Only the switch into SHUFFLE regenerates the shuffle order, and it does so after
                // the new order has been stored.
                PlayerQueue.regenerateShuffleOrder()
            }

            PlayOrder.SHUFFLE -> {
                PlayerState.playOrder = PlayOrder.REPEAT_ONE
                controller.updateControlIcon()
                EventBus.getDefault().post(MessageEvent(Message.TOAST_REPEAT_ONE))
            }

            PlayOrder.REPEAT_ONE -> {
                PlayerState.playOrder = PlayOrder.LOOP
                controller.updateControlIcon()
                EventBus.getDefault().post(MessageEvent(Message.TOAST_LOOP))
            }

            else -> {}
        }
    }
}
