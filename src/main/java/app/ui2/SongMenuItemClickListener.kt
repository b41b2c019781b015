/*
 * Handles taps on the song popup menu, acting on the popup's song and context. Favorite, playlist
 * and comment actions send guests to GoogleLoginDialog instead. The other items play the song
 * next, share it, set a ringtone, download it, remove it from favorites or ask before deleting.
 * The delete confirmation gets the same popup, so its menu type and playlist id decide what is
 * removed.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.di.App
import app.download.download
import app.playback.PlayerQueue
import app.search.PlaylistState
import app.ui.dialog.AlertDialogBuilder
import app.ui.list.DismissClickListener
import com.box.music.io.entity.Song
import com.box.music.utils.SongMenuType
import com.box.music.utils.shareFile
import com.box.music.utils.shareYtUrl
import com.music.your.v2.R

class SongMenuItemClickListener(dialog: SongMenuPopup) :
    PopupMenu.OnMenuItemClickListener {

    val dialog: SongMenuPopup = dialog

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val context: Context = dialog.context
        val song: Song = dialog.song
        when (item.itemId) {
            R.id.add_to_favorite -> {
                // Guest users cannot add to favorites and are offered sign-in instead.
                if (App.user.isGuest) {
                    GoogleLoginDialog(context)
                } else {
                    App.localRepository.addSongsToPlaylistAsync(PlaylistState.lastSearchQuery, listOf(song))
                }
            }

            R.id.add_to_playlist -> {
                if (App.user.isGuest) {
                    GoogleLoginDialog(context)
                } else {
                    AddPlaylistSongDialog(context, listOf(song))
                }
            }

            R.id.comment -> {
                if (App.user.isGuest) {
                    GoogleLoginDialog(context)
                } else {
                    SongCommentDialog(context, song)
                }
            }

            R.id.next_play -> PlayerQueue.moveSongNext(song)

            R.id.share -> {
                // Downloaded and local songs are shared as files; every other menu type goes
                // through shareYtUrl.
                when (dialog.menuType) {
                    SongMenuType.DOWNLOAD, SongMenuType.LOCAL -> shareFile(song)
                    else -> shareYtUrl(song)
                }
            }

            R.id.ringtone -> {
                // Setting a ringtone needs the write-settings grant; without it the user is sent
                // to this package's system settings page and no ringtone dialog opens on this tap.
                if (!Settings.System.canWrite(context)) {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.parse("package:${context.packageName}")
                    // NEW_TASK lets the start succeed when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    SetRingtoneDialog(context, song)
                }
            }

            R.id.download -> {
                download(song)
            }

            R.id.remove_from_favorite -> {
                App.localRepository.removeSongsFromPlaylistAsync(PlaylistState.lastSearchQuery, listOf(song))
            }

            R.id.delete -> {
                // Nothing is deleted here; the song name is formatted into msg_delete_song and
                // removal waits for confirm.
                AlertDialogBuilder(context, R.style.CustomDialog)
                    .setTitle(R.string.delete)
                    .setMessage(
                        context.getString(R.string.msg_delete_song).format(song.name)
                    )
                    .setNegativeButton(R.string.cancel, DismissClickListener())
                    .setPositiveButton(R.string.confirm, DeleteSongConfirmListener(dialog))
                    .show()
            }
        }
        // Returning true reports every item as handled, including ids not matched above.
        return true
    }

}
