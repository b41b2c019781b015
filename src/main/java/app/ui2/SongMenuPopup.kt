/*
 * Builds and shows a song's popup menu at construction time. It inflates the song menu, keeps only
 * one of the add or remove favorite entries, sets the download entry's visibility and state, tints
 * icons and puts the song name in the title item. It then hides or renames entries by menu type
 * and routes clicks to SongMenuItemClickListener, which gets this instance and with it the public
 * song, menuType, playlistId and context.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuCompat
import com.box.music.io.entity.Song
import com.box.music.utils.SongMenuType
import com.box.music.utils.getColorInt
import com.music.your.v2.R
import app.playback.PlayerState
import app.search.PlaylistState

/**
 * MenuBuilder, SupportMenuInflater and setOptionalIconsVisible are library-restricted AppCompat
 * APIs, so that lint check is silenced.
 */
@SuppressLint("RestrictedApi")
class SongMenuPopup @JvmOverloads constructor(val context: Context, view: View, val song: Song, val menuType: SongMenuType, val playlistId: String = "") {
    init {
        val helper = PopupMenu(context, view)
        // The cast exposes setOptionalIconsVisible and visibleItems, which the plain Menu
        // interface lacks.
        val menu = helper.menu as MenuBuilder
        MenuCompat.setGroupDividerEnabled(menu, true)
        SupportMenuInflater(context).inflate(R.menu.song_menu, menu)

        // Membership in trackedPlaylistsA decides which favorite entry stays, so exactly one of
        // the pair is hidden here.
        val isFavorite = PlaylistState.trackedPlaylistsA.contains(song.songEntityId)
        when (isFavorite) {
            true -> menu.findItem(R.id.add_to_favorite).isVisible = false
            false -> menu.findItem(R.id.remove_from_favorite).isVisible = false
        }

        val downloadMenuItem: MenuItem = menu.findItem(R.id.download)
        // Non-YOUTUBE songs never get the download entry; YOUTUBE songs get it only when
        // PlayerState allows downloads.
        downloadMenuItem.isVisible = if (song.type == "YOUTUBE") PlayerState.isDownloadAllowed() else false
        // trackedPlaylistsB is checked first, so a song in both B and C shows the downloaded
        // state. A song in neither keeps the inflated icon and title.
        when {
            PlaylistState.trackedPlaylistsB.contains(song.songEntityId) -> {
                downloadMenuItem.setIcon(R.drawable.ic_download_done_black_24dp)
                downloadMenuItem.title = context.getString(R.string.downloaded)
            }
            PlaylistState.trackedPlaylistsC.contains(song.songEntityId) -> {
                downloadMenuItem.setIcon(R.drawable.ic_downloading_black_24dp)
                downloadMenuItem.title = context.getString(R.string.downloading)
            }
        }

        // Popup menus hide item icons unless this is set.
        menu.setOptionalIconsVisible(true)
        for (menuItem in menu.visibleItems) {
            val drawable = menuItem.icon
            if (drawable != null) {
                val wrapperDrawable = InsetDrawable(drawable, 0, 0, 0, 0)
                // Tints the item's drawable in place with the theme title color.
                drawable.setTint(getColorInt(context, R.attr.my_titleColor))
            }
            // The title item's inflated text is replaced with the song name.
            if (menuItem.itemId == R.id.title) {
                menuItem.title = song.name
            }
        }

        // DOWNLOAD and LOCAL menus keep share for every song; other menu types drop it for
        // non-YOUTUBE songs.
        when (menuType) {
            SongMenuType.DOWNLOAD -> Unit
            SongMenuType.LOCAL -> Unit
            else -> if (song.type != "YOUTUBE") menu.findItem(R.id.share).isVisible = false
        }
        // This block only hides or renames items, so it overrides the download visibility set
        // above. For example, a LOCAL menu for a LOCAL song loses favorite, playlist, comment and
        // download, while a non-LOCAL song in a LOCAL menu loses only download.
        when (menuType) {
            SongMenuType.DOWNLOAD -> {
                menu.findItem(R.id.download).isVisible = false
                menu.findItem(R.id.share).title = context.getString(R.string.share_file)
                menu.findItem(R.id.delete).title = context.getString(R.string.delete_file)
            }
            SongMenuType.LOCAL -> {
                if (song.type == "LOCAL") {
                    menu.findItem(R.id.add_to_favorite).isVisible = false
                    menu.findItem(R.id.add_to_playlist).isVisible = false
                    menu.findItem(R.id.comment).isVisible = false
                }
                menu.findItem(R.id.download).isVisible = false
                menu.findItem(R.id.share).title = context.getString(R.string.share_file)
                menu.findItem(R.id.delete).title = context.getString(R.string.delete_file)
            }
            // NORMAL, FAVORITE, CREATED and PLAY_HISTORY menus all hide ringtone. NORMAL and
            // FAVORITE also hide delete.
            SongMenuType.NORMAL -> {
                menu.findItem(R.id.delete).isVisible = false
                menu.findItem(R.id.ringtone).isVisible = false
            }
            SongMenuType.FAVORITE -> {
                menu.findItem(R.id.add_to_favorite).isVisible = false
                menu.findItem(R.id.delete).isVisible = false
                menu.findItem(R.id.ringtone).isVisible = false
            }
            SongMenuType.CREATED -> {
                menu.findItem(R.id.ringtone).isVisible = false
            }
            SongMenuType.PLAY_HISTORY -> {
                menu.findItem(R.id.ringtone).isVisible = false
            }
            else -> Unit
        }
        // Click handling is attached before the menu is shown.
        helper.setOnMenuItemClickListener(SongMenuItemClickListener(this))
        // Show the popup unless it is already showing; it needs an anchor view to be shown
        helper.show()
    }
}
