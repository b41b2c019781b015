/*
 * Handles clicks in a playlist's popup menu. Each click first checks the network; when offline, it
 * posts a toast event and consumes the click. Edit opens EditPlaylistDialog directly.
 * Cancel-favorite and delete each build a confirmation dialog, and its confirm button passes the
 * popup to a listener that runs the matching coroutine on IO.
 */
package app.ui2

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.download.isNetworkAvailable
import app.ui.list.DismissClickListener
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

class PlaylistMenuItemListener (private val p: PlaylistPopupMenu) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The network check comes before the item id is read, so when offline, even unhandled
        // items are reported as consumed.
        if (!isNetworkAvailable()) {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_UNAVAILABLE))
            return true
        }

        val playlist = p.playlist
        val context = p.context
        when (item?.itemId) {
            R.id.edit_playlist -> {
                EditPlaylistDialog(context, playlist)
                return true
            }

            R.id.cancel_favorite -> {
                val dialog = MaterialAlertDialogBuilder(context, R.style.CustomDialog)
                dialog.setTitle(R.string.cancel_favorite)
                // The localized message is a format string, and the playlist name fills its
                // placeholder.
                val msg = String.format(
                    context.getString(R.string.msg_cancel_favorite_playlist),
                    playlist.name
                )
                dialog.setMessage(msg)
                // Only the confirm button leads to the removal; cancel goes to
                // DismissClickListener.
                dialog.setNegativeButton(R.string.cancel, DismissClickListener())
                    .setPositiveButton(R.string.confirm, CancelFavoriteConfirmListener(p))
                    .show()
                return true
            }

            R.id.delete -> {
                val dialog = MaterialAlertDialogBuilder(context, R.style.CustomDialog)
                dialog.setTitle(R.string.delete_playlist)
                val msg = String.format(
                    context.getString(R.string.msg_delete_playlist),
                    playlist.name
                )
                dialog.setMessage(msg)
                dialog.setNegativeButton(R.string.cancel, DismissClickListener())
                    .setPositiveButton(R.string.confirm, DeletePlaylistConfirmListener(p))
                    .show()
                return true
            }
        }

        // Ids that match no item, and a null item, return false, so the click is not consumed.
        return false
    }
}
