/*
 * Multi-select adapter for playlists. The checked state lives on the Playlist objects, and the
 * shown entry is found by playlistId.
 */
package app.ui.list

import android.content.Context

import com.box.music.io.entity.Playlist

class PlaylistAdapter(context: Context) : SelectionManager<Playlist>(context) {
    override fun allowsMultiSelect(): Boolean {
        return true
    }

    public override fun isItemChecked(`object`: Playlist): Boolean {
        val playlist = `object` as Playlist
        // The shown copy with the same playlistId is read, not the passed object; returns false if
        // none is shown.
        return (this.shownItems.firstOrNull {
            (it as Playlist).playlistId == playlist.playlistId
        } as Playlist?)?.checked ?: false
    }

    public override fun setItemChecked(`object`: Playlist, isChecked: Boolean) {
        val playlist = `object` as Playlist
        // Both the passed object and any shown match are updated.
        playlist.checked = isChecked
        (this.shownItems.firstOrNull { (it as Playlist).playlistId == playlist.playlistId } as Playlist?)?.checked = isChecked
    }
}
