/*
 * Handles a click two ways by index: 0 pauses or plays on a PlayerPageController, chosen by
 * PlayerState.isPlaying, then posts VIBRATE; any other index dismisses a bottom sheet dialog.
 */
package app.playback

import android.view.View
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

class BottomPlayPauseClick(val index: Int, val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // A payload that does not match the index throws ClassCastException.
                val controller = payload as PlayerPageController

                if (PlayerState.isPlaying) {
                    controller.pausePlayer(true)
                } else {
                    controller.togglePlay()
                }

                EventBus.getDefault().post(MessageEvent(Message.VIBRATE))
            }

            else -> {
                val sheet = payload as com.google.android.material.bottomsheet.BottomSheetDialog
                sheet.dismiss()
            }
        }
    }
}
