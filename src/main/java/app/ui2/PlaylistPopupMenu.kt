/*
 * Shows a popup menu for one playlist, anchored at the given view. It inflates playlist_menu with
 * group dividers, tints the visible icons and sets the title item's text to the playlist name.
 * Items are hidden according to the playlist type, and clicks go to a PlaylistMenuItemListener
 * that holds this instance.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuCompat
import com.box.music.io.entity.Playlist
import com.box.music.utils.getColorInt
import com.music.your.v2.R

@SuppressLint("RestrictedApi")
class PlaylistPopupMenu(
    val context: Context,
    anchor: View,
    val playlist: Playlist
) {
    init {
        val popupMenu = PopupMenu(context, anchor)
        val menu = popupMenu.menu
        MenuCompat.setGroupDividerEnabled(menu, true)
        val inflater = SupportMenuInflater(context)
        inflater.inflate(R.menu.playlist_menu, menu)

        // Optional icons and visibleItems are MenuBuilder APIs, which is why the class suppresses
        // the RestrictedApi lint.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
            menu.visibleItems.forEach { item ->
                item.icon?.let { icon ->
                    val wrapped = InsetDrawable(icon, 0, 0, 0, 0)
                    val color = context.getColorInt(R.attr.my_titleColor)
                    // The tint is applied to the item's own icon, using the color resolved from
                    // the my_titleColor theme attribute.
                    icon.setTint(color)
                }
                if (item.itemId == R.id.title) {
                    item.setTitle(playlist.name)
                }
            }
        }

        // A CREATED playlist hides cancel_favorite, while every other type hides edit_playlist and
        // delete.
        if (playlist.type == "CREATED") {
            menu.findItem(R.id.cancel_favorite).setVisible(false)
        } else {
            menu.findItem(R.id.edit_playlist).setVisible(false)
            menu.findItem(R.id.delete).setVisible(false)
        }

        popupMenu.setOnMenuItemClickListener(PlaylistMenuItemListener(this))
        popupMenu.show()
    }
}
