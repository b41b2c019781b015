/*
 * Handles the playlist popup menu. With no network, it posts a toast event whatever item was
 * chosen. When online, batch editing posts a SONG_BATCH_EDIT event carrying the playlist and its
 * songs.
 */
package app.ui2

import android.view.MenuItem
import app.download.isNetworkAvailable
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

class PlaylistMenuListener(
    private val host: YtPlaylistPopupMenu
) : androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (!isNetworkAvailable()) {
            EventBus.getDefault().post(
                MessageEvent(Message.TOAST_NETWORK_UNAVAILABLE)
            )
        } else {
            if (item.getItemId() == R.id.batch_editing) {
                val eventBus = EventBus.getDefault()
                val event = MessageEvent(Message.SONG_BATCH_EDIT)
                // The event carries the results of copy() rather than the host's own playlist and
                // song objects.
                event.playlist = host.playlist.copy()
                val list = ArrayList<Song>()
                list.addAll(
                    host.songs.map { it.copy() }
                )
                event.songList = list
                eventBus.post(event)
            }
        }
        // Returning true marks the click as handled for every item, online or not.
        return true
    }
}
