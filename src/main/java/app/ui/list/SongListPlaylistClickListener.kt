/*
 * Posts a YOUTUBE_PLAYLIST message carrying the clicked playlist's info on the default EventBus,
 * leaving all handling to whichever subscriber receives it.
 */
package app.ui.list

import android.view.View
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import org.greenrobot.eventbus.EventBus

class SongListPlaylistClickListener(val playlistInfo: PlaylistInfo) : View.OnClickListener {
    override fun onClick(view: View?) {
        EventBus.getDefault().post(MessageEvent(Message.YOUTUBE_PLAYLIST).apply {
            this.playlistInfo = this@SongListPlaylistClickListener.playlistInfo
        })
    }
}
