package app.ui.list

import android.view.View
import app.ui.binding.BatchEditItemBinding
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

class SelectionToggleAltListener(
    private val owner: SelectionManager,
    private val item: Any,
    private val binding: BatchEditItemBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val selected = !owner.isSelected(item)
        owner.setSelected(item, selected)
        binding.item.isChecked = selected
        EventBus.getDefault().post(MessageEvent(Message.SELECTED_COUNT_CHANGED))
    }
}
