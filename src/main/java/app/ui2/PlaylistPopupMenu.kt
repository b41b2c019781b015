package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import app.menu.MenuHelper
import com.box.music.io.entity.Playlist
import com.box.music.utils.getColorInt
import com.music.your.v2.R

@SuppressLint("RestrictedApi")
class PlaylistPopupMenu(
    private val context: Context,
    anchor: View,
    private val playlist: Playlist
) {
    init {
        val popupMenu = PopupMenu(context, anchor)
        val menu = popupMenu.menu
        MenuHelper.setup(menu)
        val inflater = SupportMenuInflater(context)
        inflater.inflate(R.menu.playlist_menu, menu)

        if (menu is MenuBuilder) {
            menu.s = true
            menu.l().forEach { item ->
                item.icon?.let { icon ->
                    val wrapped = InsetDrawable(icon, 0, 0, 0, 0)
                    val color = context.getColorInt(R.attr.my_titleColor)
                    icon.setTint(color)
                }
                if (item.a == com.bytedance.R.id.title) {
                    item.setTitle(playlist.name)
                }
            }
        }

        if (playlist.type == "CREATED") {
            menu.findItem(R.id.cancel_favorite).setVisible(false)
        } else {
            menu.findItem(R.id.edit_playlist).setVisible(false)
            menu.findItem(R.id.delete).setVisible(false)
        }

        popupMenu.setOnMenuItemClickListener(ActionHostFragment(this))
        popupMenu.show()
    }
}
