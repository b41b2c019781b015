/*
 * When the choice in the default navigation dialog differs from the current one, saves the new
 * default and posts a change event.
 */
package app.ui2

import android.content.DialogInterface
import app.di.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DefaultNav
import org.greenrobot.eventbus.EventBus

class NavSelectClickListener(private val owner: DefaultNavDialog) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, position: Int) = with(owner) {
        // The decision reads owner.selectedIndex, not the clicked position; indices 0 to 3 map to
        // RADIO, DISCOVER, ME and MORE.
        if (selectedIndex != defaultIndex) {
            when (selectedIndex) {
                0 -> App.setDefaultNav(DefaultNav.RADIO)
                1 -> App.setDefaultNav(DefaultNav.DISCOVER)
                2 -> App.setDefaultNav(DefaultNav.ME)
                3 -> App.setDefaultNav(DefaultNav.MORE)
            }
            EventBus.getDefault().post(MessageEvent(Message.ME_FRAGMENT_CHANGED))
        }
    }
}
