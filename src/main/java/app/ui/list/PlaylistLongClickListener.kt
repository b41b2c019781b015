/*
 * Long-pressing a view opens a PlaylistPopupMenu for this playlist, anchored to that view, and
 * consumes the event.
 */
package app.ui.list

import android.view.View

import com.box.music.io.entity.Playlist

import app.ui2.PlaylistPopupMenu

class PlaylistLongClickListener(
    private val adapter: MenuHost,
    private val playlist: Playlist
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        PlaylistPopupMenu(adapter.context, view, playlist )
        return true
    }
}
