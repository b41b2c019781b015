/*
 * Builds and shows a popup menu anchored to the given image, with the playlist menu's icons
 * visible and tinted. Item clicks go to PlaylistMenuListener, which reads this object's playlist
 * and songs.
 */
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
 * MenuBuilder and SupportMenuInflater are AppCompat classes marked restricted, so the lint check
 * is suppressed.
 */
@SuppressLint("RestrictedApi")
class YtPlaylistPopupMenu(
    val context: Context,
    view: ImageView,
    val playlist: Playlist,
    songs: ArrayList<Song>
) {
    val songs: List<Song> = songs
    init {
        val popupMenu = androidx.appcompat.widget.PopupMenu(context, view)
        val menuInflater = androidx.appcompat.view.SupportMenuInflater(context)
        val menu = popupMenu.menu
        menuInflater.inflate(R.menu.yt_playlist_menu, menu)

        // Only AppCompat's MenuBuilder offers optional icons and visibleItems, so other menu types
        // keep their default look.
        if (menu is androidx.appcompat.view.menu.MenuBuilder) {
            // show the item icons
            menu.setOptionalIconsVisible(true)
            for (item in menu.visibleItems) {
                val icon = item.icon
                if (icon != null) {
                    // the inset wrapper is built but not used
                    InsetDrawable(icon, 0, 0, 0, 0)
                    // Each icon is tinted with the color that getColorInt returns for
                    // R.attr.my_titleColor.
                    icon.setTint(context.getColorInt(R.attr.my_titleColor))
                }
            }
        }
        popupMenu.setOnMenuItemClickListener(PlaylistMenuListener(this))
        // show the popup; it needs an anchor
        popupMenu.show()
    }
}
