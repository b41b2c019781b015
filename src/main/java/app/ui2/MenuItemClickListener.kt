package app.ui2

import android.view.MenuItem
import app.dialog.CancelClickListener
import app.net.NetworkUtils
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

/**
 * target must be a StringBuilder for node visits and a PlaylistMenuPopup for menu clicks; any
 * other type throws ClassCastException.
 */
class MenuItemClickListener(private val target: Any) : androidx.appcompat.widget.g1_2.b_2, fh.g_2 {

    // Collects the text of the visited nodes
    override fun b(node: dh.p_2, depth: Int) {
        val builder = target as StringBuilder
        // Nodes of any other type append nothing.
        if (node is dh.e_2) {
            builder.append(node.I())
        } else if (node is dh.d_2) {
            builder.append(node.I())
        } else if (node is dh.c_2) {
            builder.append(node.I())
        }
    }

    override fun onMenuItemClick(item: MenuItem) {
        val owner = target as PlaylistMenuPopup
        // Without network, only a toast event is posted and no menu action runs.
        if (!NetworkUtils.isAvailable()) {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_UNAVAILABLE))
        } else {
            val itemId = item.itemId
            if (itemId != R.id.batch_editing) {
                val context = owner.context
                if (itemId != R.id.clear_all) {
                    // Any other item id does nothing.
                    if (itemId == R.id.edit_playlist) {
                        EditPlaylistDialog(context, owner.playlist)
                    }
                } else {
                    // Clearing needs confirmation; only the positive button runs
                    // ClearHistoryClickListener.
                    val builder = ka.b_2(context, R.style.CustomDialog)
                    builder.g(R.string.clear_all)
                    builder.b(R.string.msg_delete_all_history)
                    builder.setNegativeButton(R.string.cancel, CancelClickListener())
                        .setPositiveButton(R.string.confirm, ClearHistoryClickListener(owner))
                        .a()
                }
            } else {
                // Posts copies of the playlist and each song instead of the popup's own instances.
                val event = MessageEvent(Message.SONG_BATCH_EDIT)
                event.playlist = owner.playlist.copy()
                val list = ArrayList<Song>()
                list.addAll(owner.songs.map { it.copy() })
                event.songList = list
                EventBus.getDefault().post(event)
            }
        }
    }
}
