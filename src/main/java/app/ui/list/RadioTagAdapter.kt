/*
 * Shows radio tags as cards. Tapping a tag's title posts a RADIO_TAG event on EventBus carrying
 * that tag, instead of going through itemClickCallback.
 */
package app.ui.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRadioTagBinding
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.RadioNet
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

class RadioTagAdapter(context: Context) : BaseListAdapter<RadioNet.Tag>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.item_radio_tag, parent, false)
        return BindingViewHolder(ItemRadioTagBinding.bind(root))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding as ItemRadioTagBinding
        val tag = shownItems[position]
        binding.title.text = tag.name
        // Only the title is clickable here. The card root gets no listener.
        binding.title.setOnClickListener(
            NormalClickListener { v: View ->
                EventBus.getDefault().post(
                    MessageEvent(Message.RADIO_TAG).apply { radioTag = tag }
                )
            }
        )
        // Text color, ripple background and card color are all reapplied on every bind, so each
        // recycled card takes the values current at bind time.
        binding.title.setTextColor(context.getColorInt(R.attr.my_titleColor))
        binding.title.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
        val backgroundColor = context.getColorInt(R.attr.my_user_playlist_header_bg)
        // The card's background comes from the my_user_playlist_header_bg theme attribute.
        binding.root.setCardBackgroundColor(backgroundColor)
    }
}
