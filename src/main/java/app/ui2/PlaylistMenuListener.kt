package app.ui2

import android.view.MenuItem
import app.download.isNetworkAvailable
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.music.your.v2.R

class PlaylistMenuListener(
    private val host: PlaylistPopupMenu2
) : androidx.appcompat.widget.g1_2.b_2 {
    override fun onMenuItemClick(item: MenuItem) {
        // Without a network, every item only posts the toast event and no menu action runs.
        if (!isNetworkAvailable()) {
            lf.c_2.b().f(
                MessageEvent(Message.TOAST_NETWORK_UNAVAILABLE)
            )
        } else {
            // Only the batch editing item is handled; other ids do nothing.
            if (item.getItemId() == R.id.batch_editing) {
                val eventBus = lf.c_2.b()
                val event = MessageEvent(Message.SONG_BATCH_EDIT)
                event.setPlaylist(host.playlist.copy())
                val list = ArrayList<Song>()
                list.addAll(
                    host.songs.map { it.copy() }
                )
                event.setSongList(list)
                eventBus.f(event)
            }
        }
    }
}
