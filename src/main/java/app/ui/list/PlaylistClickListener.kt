/*
 * Forwards a click to the adapter's itemClickCallback with its playlist; nothing happens without a
 * callback.
 */
package app.ui.list

import android.view.View
import com.box.music.io.entity.Playlist

class PlaylistClickListener(val adapter: UserPlaylistAdapter, val playlist: Playlist) :
    (View) -> Unit {
    override fun invoke(v: View) {
        adapter.itemClickCallback?.invoke(playlist)
    }
}
