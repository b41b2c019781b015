/*
 * On long press, opens the song menu with this listener's own menu type and playlist id, not
 * values taken from the host, and returns true to consume the event.
 */
package app.ui.list

import android.view.View
import app.ui2.SongMenuPopup
import com.box.music.io.entity.Song
import com.box.music.utils.SongMenuType

class SongMenuLongClickListener(
    val host: SongListAdapter,
    val song: Song,
    val menuType: SongMenuType,
    val playlistId: String
) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        SongMenuPopup(host.context, v!!, song, menuType, playlistId)
        return true
    }
}
