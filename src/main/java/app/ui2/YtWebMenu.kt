/*
 * Builds and shows at once a popup menu for a YtWebInfo that may hold a playlist, a song, or both.
 * The init block inflates the menu and hides the section for any missing part. For each part that
 * is present, it shows only the add or remove favorite entry that fits the state cached in
 * PlaylistState. Clicks go to SongMenuListener, which gets this object as host, and dismissal goes
 * to YtWebMenuDismissListener. changePlaylistSaveState updates the remote store and then the local
 * one on IO, and reports results through EventBus events.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuCompat
import app.di.App
import app.search.PlaylistState
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import com.box.music.model.YtWebInfo
import com.box.music.utils.PlaylistType
import com.box.music.utils.getColorInt
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@SuppressLint("RestrictedApi")
class YtWebMenu(
    val context: Context,
    val anchor: View,
    val info: YtWebInfo,
    val onFavoriteChanged: () -> Unit,
    val onSongChanged: () -> Unit,
    val showWatch: Boolean
) {

    /**
     * This can only be set after construction, when the popup is already showing, because init
     * calls show.
     */
    var onDismiss: (() -> Unit)? = null

    init {
        val popupMenu = PopupMenu(context, anchor)
        val menu = popupMenu.menu
        // Turns on dividers between the menu's groups.
        MenuCompat.setGroupDividerEnabled(menu, true)
        popupMenu.menuInflater.inflate(R.menu.yt_web_menu, menu)

        // setOptionalIconsVisible exists only on MenuBuilder, which is why the type check and the
        // RestrictedApi suppression are needed.
        if (menu is MenuBuilder) {
            // show the item icons and tint them with the title color
            menu.setOptionalIconsVisible(true)

            menu.visibleItems.forEach { item ->
                item.icon?.let { icon ->
                    InsetDrawable(icon, 0, 0, 0, 0)
                    icon.setTint(context.getColorInt(R.attr.my_titleColor))
                }
            }
        }

        val playlistInfo = info.playlistInfo
        val song = info.song

        // Without a playlist, both its title row and the whole playlist group are hidden.
        if (playlistInfo == null) {
            menu.findItem(R.id.playlist_title).isVisible = false
            menu.setGroupVisible(R.id.group_playlist, false)
        } else {
            menu.findItem(R.id.playlist_title).title = playlistInfo.name
            // Only one favorite entry stays visible: remove if the playlist id is already saved,
            // add if it is not.
            if (PlaylistState.savedPlaylistIds.contains(playlistInfo.id)) {
                menu.findItem(R.id.add_to_favorite_playlist).isVisible = false
            } else {
                menu.findItem(R.id.remove_from_favorite_playlist).isVisible = false
            }
        }

        // Without a song, both its title row and the whole song group are hidden.
        if (song == null) {
            menu.findItem(R.id.song_title).isVisible = false
            menu.setGroupVisible(R.id.group_song, false)
        } else {
            menu.findItem(R.id.song_title).title = song.name
            // The song gets the same toggle, looked up by songEntityId in
            // PlaylistState.trackedPlaylistsA.
            if (PlaylistState.trackedPlaylistsA.contains(song.songEntityId)) {
                menu.findItem(R.id.add_to_favorite_song).isVisible = false
            } else {
                menu.findItem(R.id.remove_from_favorite_song).isVisible = false
            }
            // showWatch is applied only in the song branch.
            menu.findItem(R.id.watch).isVisible = showWatch
        }

        // The playlist or the song may be null here, and the listener receives it as it is.
        popupMenu.setOnMenuItemClickListener(SongMenuListener(
            playlist = playlistInfo,
            host = this,
            song = song
        ))
        popupMenu.setOnDismissListener(YtWebMenuDismissListener(this))
        popupMenu.show()
    }

    /**
     * isSaved is the current state: true removes the playlist from the saved set, and false saves
     * it.
     */
    fun changePlaylistSaveState(playlist: PlaylistInfo, isSaved: Boolean) {
        // Guests get a login dialog instead, and no request is sent.
        if (App.user.isGuest) {
            GoogleLoginDialog(context)
            return
        }

        // The requests run in GlobalScope on IO, so they keep going after the menu has closed.
        GlobalScope.launch(Dispatchers.IO) {
            val success = if (!isSaved) {
                App.remoteRepository.savePlaylist(listOf(playlist))
            } else {
                App.remoteRepository.removeSavedPlaylist(listOf(playlist.id))
            }

            // When the remote call fails, only an error toast event is posted, and the local store
            // is left as it was.
            if (!success) {
                EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR))
                return@launch
            }

            // The local data follows the remote result. Removing deletes the user's playlist data,
            // while saving stores it as a YOUTUBE playlist info and posts a success toast. Both
            // paths then post USER_PLAYLISTS_CHANGED.
            if (isSaved) {
                App.localRepository.deleteUserPlaylistData(playlist.id)
                EventBus.getDefault().post(MessageEvent(Message.USER_PLAYLISTS_CHANGED))
            } else {
                App.localRepository.savePlaylistInfos(PlaylistType.YOUTUBE, listOf(playlist))
                EventBus.getDefault().post(MessageEvent(Message.TOAST_ADD_SUCCESS))
                EventBus.getDefault().post(MessageEvent(Message.USER_PLAYLISTS_CHANGED))
            }
        }
    }
}
