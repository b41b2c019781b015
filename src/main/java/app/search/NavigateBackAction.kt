/*
 * Click handler that posts a NAVIGATION_BACK message on the default EventBus, leaving the actual
 * back navigation to its subscribers.
 */
package app.search

import android.view.View
import com.box.music.model.Message
import com.box.music.model.MessageEvent

internal object NavigateBackAction : (View) -> Unit {
    override fun invoke(view: View) {
        org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent(Message.NAVIGATION_BACK))
    }
}
