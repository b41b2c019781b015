/*
 * Handles the playlist popup menu once the network check passes. Batch editing posts an event
 * carrying the playlist and its songs, clear all asks for confirmation in an alert dialog, and
 * edit playlist constructs an EditPlaylistDialog. Offline, every choice only posts a network
 * unavailable toast event.
 */
package app.ui2

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.download.isNetworkAvailable
import app.ui.list.DismissClickListener
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

/**
 * target must be a PlaylistMenu for menu clicks; any
 * other type throws ClassCastException.
 */
class MenuItemClickListener(private val target: Any) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The cast runs before the network check, so a wrong target fails even offline.
        val owner = target as PlaylistMenu
        if (!isNetworkAvailable()) {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_UNAVAILABLE))
        } else {
            val itemId = item.itemId
            if (itemId != R.id.batch_editing) {
                val context = owner.context
                if (itemId != R.id.clear_all) {
                    if (itemId == R.id.edit_playlist) {
                        EditPlaylistDialog(context, owner.playlist)
                    }
                } else {
                    // Clearing needs confirmation; only the positive button runs
                    // ClearAllClickListener.
                    val builder = MaterialAlertDialogBuilder(context, R.style.CustomDialog)
                    builder.setTitle(R.string.clear_all)
                    builder.setMessage(R.string.msg_delete_all_history)
                    builder.setNegativeButton(R.string.cancel, DismissClickListener())
                        .setPositiveButton(R.string.confirm, ClearAllClickListener(owner))
                        .show()
                }
            } else {
                // Receivers get copy() of the playlist and of each song in a new ArrayList, not
                // owner's own references.
                val event = MessageEvent(Message.SONG_BATCH_EDIT)
                event.playlist = owner.playlist.copy()
                val list = ArrayList<Song>()
                list.addAll(owner.songs.map { it.copy() })
                event.songList = list
                EventBus.getDefault().post(event)
            }
        }
        // True is returned for every item, including unhandled ids and the offline case, so the
        // click always counts as consumed.
        return true
    }
}
