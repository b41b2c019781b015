/*
 * On click, opens a PlaylistPopupMenu anchored to the tapped view, using the menu host's context.
 */
package app.ui.list

import android.view.View
import com.box.music.io.entity.Playlist
import app.ui2.PlaylistPopupMenu

class PlaylistMenuClickHandler(
    private val menuHost: MenuHost,
    private val playlist: Playlist
) : (View) -> Unit {
    override fun invoke(view: View) {
        PlaylistPopupMenu(menuHost.context, view, playlist)
    }
}
