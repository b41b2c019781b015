/*
 * Base RecyclerView adapter that stores every item in allItems and the displayed subset in
 * shownItems, which alone drives the item count and binding. filter narrows shownItems by a search
 * key that subclasses supply, resetToAll restores the full list, and updateItems replaces both
 * lists. Each of these computes a DiffUtil result against the old shown list and falls back to a
 * full refresh if an exception occurs. The attached RecyclerView is kept between attach and detach
 * so filtering can scroll it to the top.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.box.music.utils.ListDiff
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

abstract class BaseListAdapter<T>(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Set only while the adapter is attached and null otherwise, so the scroll in filter is
     * skipped when detached.
     */
    private var recyclerView: RecyclerView? = null

    val allItems = ArrayList<T>()
    val shownItems = ArrayList<T>()
    /**
     * Subclasses invoke this from row clicks; while it is null, those clicks do nothing.
     */
    var itemClickCallback: ((T) -> Unit)? = null

    open fun getSearchKey(item: T): String = ""

    fun filter(keywords: String) {
        // An item matches when every keyword character occurs in its search key, in order,
        // in either upper or lower case.
        val newShownItems = allItems.filter { item ->
            val key = getSearchKey(item)
            var index: Int
            var rest = key
            var b = true
            // Example: keywords "ab" and key "xAyb". For 'a', "A" is found at 1 and "a" is not
            // (-1), so max gives 1 and rest becomes "yb". For 'b', "b" is found at 1 and rest
            // becomes "", so the item matches. Empty keywords skip the loop and keep every item.
            for (keyword in keywords) {
                val upper = keyword.toString().uppercase(Locale.US)
                val index1 = rest.indexOf(upper)
                val lower = keyword.toString().lowercase(Locale.US)
                val index2 = rest.indexOf(lower)
                if (index1 != -1 || index2 != -1) {
                    index = if (index1 != -1 && index2 != -1) {
                        min(index1, index2)
                    } else {
                        max(index1, index2)
                    }
                    // Searching only past the previous hit is what forces the keyword characters
                    // to appear in order.
                    rest = rest.substring(index + 1)
                } else {
                    b = false
                    break
                }
            }
            b
        }.toMutableList()
        // Jumps to the top only when something matches; an empty result leaves the scroll position
        // alone.
        if (newShownItems.isNotEmpty()) {
            recyclerView?.scrollToPosition(0)
        }
        try {
            // The diff is computed while shownItems still holds the old contents. The list is
            // replaced before dispatching so the item count already matches the notifications.
            val callback = ListDiff(shownItems, newShownItems)
            val ret = DiffUtil.calculateDiff(callback)
            shownItems.clear()
            shownItems.addAll(newShownItems.toMutableList())
            ret.dispatchUpdatesTo(this)
        } catch (e: Exception) {
            shownItems.clear()
            shownItems.addAll(newShownItems.toMutableList())
            notifyDataSetChanged()
        }
    }

    fun resetToAll() {
        try {
            val callback = ListDiff(shownItems, allItems)
            val ret = DiffUtil.calculateDiff(callback)
            shownItems.clear()
            shownItems.addAll(allItems.toMutableList())
            ret.dispatchUpdatesTo(this)
        } catch (e: Exception) {
            shownItems.clear()
            shownItems.addAll(allItems.toMutableList())
            notifyDataSetChanged()
        }
    }

    /**
     * Sends no change notification, so callers must notify the adapter themselves.
     */
    fun setItems(value: List<T>) {
        shownItems.clear()
        allItems.clear()
        shownItems.addAll(value)
        allItems.addAll(value)
    }

    /**
     * Because this also replaces allItems, any active filter is dropped.
     */
    open fun updateItems(value: List<T>) {
        try {
            val callback = ListDiff(shownItems, value)
            val ret = DiffUtil.calculateDiff(callback)
            setItems(value)
            ret.dispatchUpdatesTo(this)
        } catch (e: Exception) {
            setItems(value)
            notifyDataSetChanged()
        }
    }

    final override fun getItemCount(): Int {
        return shownItems.size
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Every holder must be a BindingViewHolder. Any other type throws ClassCastException here
        // and on detach.
        super.onViewAttachedToWindow(holder as BindingViewHolder)
    }

    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder as BindingViewHolder)
    }
}
