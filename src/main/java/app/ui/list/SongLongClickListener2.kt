/*
 * On long press, opens the song menu popup with the host's context, menu type and placeholder,
 * then returns true to consume the event.
 */
package app.ui.list

import android.view.View
import app.ui2.SongMenuPopup
import com.box.music.io.entity.Song

class SongLongClickListener2(val host: FunctionHolder, val song: Song) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        SongMenuPopup(host.context, v!!, song, host.menuType, host.placeholder)
        return true
    }
}
