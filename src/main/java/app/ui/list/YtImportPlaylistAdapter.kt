package app.ui.list

import android.annotation.SuppressLint
import android.content.Context
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import org.greenrobot.eventbus.EventBus

/** The YouTube playlists offered for import, each with a check box. */
class YtImportPlaylistAdapter(context: Context) : SelectionManager<PlaylistInfo>(context) {

    override fun isItemChecked(item: PlaylistInfo): Boolean = item.checked

    override fun setItemChecked(item: PlaylistInfo, selected: Boolean) {
        item.checked = selected
    }

    fun checkAll() = setAllChecked(true)

    fun uncheckAll() = setAllChecked(false)

    @SuppressLint("NotifyDataSetChanged")
    private fun setAllChecked(checked: Boolean) {
        shownItems.forEach { it.checked = checked }
        notifyDataSetChanged()
        EventBus.getDefault().post(MessageEvent(Message.SELECTED_COUNT_CHANGED))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceAll(list: List<PlaylistInfo>) {
        setItems(list)
        notifyDataSetChanged()
        EventBus.getDefault().post(MessageEvent(Message.SELECTED_COUNT_CHANGED))
    }
}
