package app.ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.image.CoverPlaceholder
import app.ui.binding.BatchEditItemBinding
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.Song
import com.box.music.model.PlaylistInfo
import com.box.music.utils.getColorInt
import com.bumptech.glide.Glide
import com.music.your.v2.R
import java.util.Collections

/**
 * Rows of a batch edit: each row has a check box, and in select mode a move-to-top button and a
 * drag handle that reorder the list. [items] is the list in its current order.
 */
abstract class SelectionManager<T>(context: Context) : BaseListAdapter<T>(context) {

    val items: List<T>
        get() = shownItems

    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            if (from < 0 || to < 0) return false
            Collections.swap(shownItems, from, to)
            notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        // Rows move only by their drag handle.
        override fun isLongPressDragEnabled(): Boolean = false
    })

    abstract fun isItemChecked(item: T): Boolean

    abstract fun setItemChecked(item: T, selected: Boolean)

    fun isSelected(item: T): Boolean = isItemChecked(item)

    fun setSelected(item: T, selected: Boolean) = setItemChecked(item, selected)

    open fun allowsMultiSelect(): Boolean = false

    /** Whether the rows show the move-to-top button and the drag handle. */
    open fun isSelectMode(): Boolean = allowsMultiSelect()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(BatchEditItemBinding.inflate(inflater, parent, false))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding as BatchEditItemBinding
        val item = shownItems[position]
        val row = binding.item.binding
        var cover = ""
        when (item) {
            is Song -> {
                row.title.text = item.name
                row.subtitle.text = item.artist
                cover = item.cover
                row.ivPrivate.isVisible = false
            }
            is Playlist -> {
                row.title.text = item.name
                row.subtitle.text = context.getString(R.string.playlist_song_count).format(item.songCount)
                cover = item.cover
                row.ivPrivate.isVisible = item.isPrivate
            }
            is PlaylistInfo -> {
                row.title.text = item.name
                row.subtitle.text = context.getString(R.string.playlist_song_count).format(item.songCount)
                cover = item.cover
                row.ivPrivate.isVisible = item.isPrivate
            }
        }
        Glide.with(context).load(cover).apply(CoverPlaceholder.options()).into(row.cover)
        row.title.setTextColor(context.getColorInt(R.attr.my_titleColor))
        row.subtitle.setTextColor(context.getColorInt(R.attr.my_subtitleColor))

        binding.item.setChecked(isItemChecked(item))
        binding.item.setActionBtnVisible(isSelectMode())
        binding.root.setOnClickListener(SelectionToggleListener(this, item, binding))
        binding.item.setCheckBoxOnClickListener(SelectionToggleAltListener(this, item, binding))
        binding.item.setTopOnClickListener(MoveToTopListener(this, item))
        binding.item.setDragOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) itemTouchHelper.startDrag(holder)
            false
        }
    }
}
