/*
 * A function taking a view that opens this song's menu popup with the host's context, menu type
 * and placeholder.
 */
package app.ui.list

import android.view.View
import app.ui2.SongMenuPopup
import com.box.music.io.entity.Song

class SongMenuAction(val host: FunctionHolder, val song: Song) : (View) -> Unit {
    override fun invoke(view: View) {
        SongMenuPopup(host.context, view, song, host.menuType, host.placeholder)
    }
}
