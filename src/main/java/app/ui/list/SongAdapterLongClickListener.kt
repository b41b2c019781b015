/*
 * Long-pressing a song row opens a SongMenuPopup of NORMAL type for this song, anchored to the
 * view and built with the adapter's context.
 */
package app.ui.list

import android.view.View

import com.box.music.io.entity.Song
import com.box.music.utils.SongMenuType

import app.ui2.SongMenuPopup

class SongAdapterLongClickListener(
    private val adapter: SongAdapter,
    private val song: Song
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        SongMenuPopup(
            adapter.context, view, song,
            SongMenuType.NORMAL
        )
        // Returning true marks the long press as consumed.
        return true
    }
}
