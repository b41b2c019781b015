/*
 * Tap handler that posts a YOUTUBE_PLAYLIST MessageEvent carrying its PlaylistInfo on the default
 * EventBus, so any subscriber for that event handles it.
 */
package app.ui.list

import android.view.View
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import org.greenrobot.eventbus.EventBus

class PlaylistClickAction(private val playlistInfo: PlaylistInfo) : (View) -> Unit {
    override fun invoke(v: View) {
        val event = MessageEvent(Message.YOUTUBE_PLAYLIST)
        event.playlistInfo = playlistInfo
        EventBus.getDefault().post(event)
    }
}
