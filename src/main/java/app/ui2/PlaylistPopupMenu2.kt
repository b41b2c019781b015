package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.widget.ImageView
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.Song
import com.box.music.utils.getColorInt
import com.music.your.v2.R

/**
 * Building this object inflates, tints and shows the popup; no separate show call is needed.
 */
@SuppressLint("RestrictedApi")
class PlaylistPopupMenu2(
    val context: Context,
    view: ImageView,
    val playlist: Playlist,
    songs: ArrayList<Song>
) {
    val songs: List<Song> = songs
    init {
        val popupMenu = androidx.appcompat.widget.g1_2(context, view)
        val menuInflater = l.f_2(context)
        val menu = popupMenu.b
        menuInflater.inflate(R.menu.yt_playlist_menu, menu)

        if (menu is androidx.appcompat.view.menu.f_2) {
            // show the item icons
            menu.s = true
            // Each item icon that is not null is tinted with the theme title color.
            for (item in menu.l()) {
                val icon = item.icon
                if (icon != null) {
                    // the inset wrapper is built but not used
                    InsetDrawable(icon, 0, 0, 0, 0)
                    icon.setTint(context.getColorInt(R.attr.my_titleColor))
                }
            }
        }
        // Clicks reach PlaylistMenuListener, which reads playlist and songs from this object.
        popupMenu.e = PlaylistMenuListener(this)
        // show the popup; it needs an anchor
        val popupHelper = popupMenu.d
        // When b() is false and f is null, this throws IllegalStateException.
        if (!popupHelper.b()) {
            if (popupHelper.f == null) {
                throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
            }
            popupHelper.d(0, 0, false, false)
        }
    }
}
