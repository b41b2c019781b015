/*
 * A long press builds a NORMAL SongMenuPopup for the song from the adapter's context and the
 * pressed view, then returns true so the event is consumed.
 */
package app.ui.list

import android.view.View
import app.ui2.SongMenuPopup
import com.box.music.io.entity.Song
import com.box.music.utils.SongMenuType

class SongLongClickListener(private val adapter: SearchResultAdapter,
                            private val song: Song) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        SongMenuPopup(adapter.context, v, song, SongMenuType.NORMAL)
        return true
    }
}
