/*
 * Shows a popup menu of playlist options as soon as it is created, anchored to the given image
 * view. Item clicks go to MenuItemClickListener, which receives this object and through it the
 * playlist and songs; the clear-all path later reads the playlist from it too.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.Menu
import android.widget.ImageView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.Song
import com.box.music.utils.getColorInt
import com.music.your.v2.R

@SuppressLint("RestrictedApi")
class PlaylistMenu(
    val context: Context,
    view: ImageView,
    val playlist: Playlist,
    val songs: ArrayList<Song>
) {
    init {
        val popupMenu = PopupMenu(context, view)
        val inflater = popupMenu.menuInflater
        val menu: Menu = popupMenu.menu
        inflater.inflate(R.menu.user_playlist_menu, menu)
        // Popup menus hide item icons by default; MenuBuilder is a restricted AppCompat class,
        // hence the lint suppression on the class.
        if (menu is MenuBuilder) {
            val menuBuilder: MenuBuilder = menu
            menuBuilder.setOptionalIconsVisible(true)
            for (item in menuBuilder.visibleItems) {
                val iconMarginPx = 0
                val icon = item.icon
                if (icon != null) {
                    val insetDrawable = InsetDrawable(icon, iconMarginPx, iconMarginPx, iconMarginPx, iconMarginPx)
                    // Each visible icon is tinted in place with the theme's title color.
                    icon.setTint(getColorInt(this.context, R.attr.my_titleColor))
                }
            }
        }
        // Edit is offered only for user-created playlists and clear-all only for history
        // playlists; other types show neither.
        menu.findItem(R.id.edit_playlist).isVisible = playlist.type == "CREATED"
        menu.findItem(R.id.clear_all).isVisible = playlist.type == "HISTORY"
        popupMenu.setOnMenuItemClickListener(MenuItemClickListener(this))
        popupMenu.show()
    }
}
