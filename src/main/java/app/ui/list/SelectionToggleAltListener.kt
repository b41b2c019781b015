/*
 * Toggles an item's selection in the owner and mirrors the new state on the row's check view. It
 * then posts SELECTED_COUNT_CHANGED so listeners can refresh a count.
 */
package app.ui.list

import android.view.View
import app.ui.binding.BatchEditItemBinding
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

class SelectionToggleAltListener<T>(
    private val owner: SelectionManager<T>,
    private val item: T,
    private val binding: BatchEditItemBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The state is read before it is flipped. The check view is updated directly, so no rebind
        // is needed, and the event is posted only after the owner holds the new state.
        val selected = !owner.isSelected(item)
        owner.setSelected(item, selected)
        binding.item.setChecked(selected)
        EventBus.getDefault().post(MessageEvent(Message.SELECTED_COUNT_CHANGED))
    }
}
