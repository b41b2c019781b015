/*
 * Posts the same YOUTUBE_PLAYLIST event as PlaylistClickAction, but as a View.OnClickListener
 * instead of a (View) -> Unit function.
 */
package app.ui.list

import android.view.View
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import org.greenrobot.eventbus.EventBus

class SearchPlaylistClickListener(private val playlistInfo: PlaylistInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        val event = MessageEvent(Message.YOUTUBE_PLAYLIST)
        event.playlistInfo = playlistInfo
        EventBus.getDefault().post(event)
    }
}
