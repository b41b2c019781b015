package app.search

import android.view.View
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * MoreFragment's About row: asks the navigator to open the About screen.
 */
class OpenAboutClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        EventBus.getDefault().post(MessageEvent(Message.ABOUT))
    }
}
