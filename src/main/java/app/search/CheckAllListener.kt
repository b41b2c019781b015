/*
 * Applies a check-all toggle to the batch-edit list. Each shown Playlist or Song is replaced by a
 * copy whose checked flag equals the toggle state, and any other item passes through unchanged.
 * The rebuilt list then goes to the adapter, and the fragment's selected count is refreshed
 * afterwards.
 */
package app.search

import android.widget.CompoundButton
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.Song

class CheckAllListener(val fragment: BatchEditFragment<*>) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val defaultValue = BatchEditFragment.DEFAULT_VALUE
        val shownItems = fragment.getAdapter().shownItems

        // Presized to the shown count, the output keeps the input's order and length, with items
        // replaced one for one.
        val result = ArrayList<Any?>(shownItems.size)

        val cur = shownItems.iterator()
        while (cur.hasNext()) {
            val obj = cur.next()
            if (obj is Playlist) {
                val updated = obj.copy().also { it.checked = isChecked }
                result.add(updated)
            } else if (obj is Song) {
                val updated = obj.copy().also { it.checked = isChecked }
                result.add(updated)
            } else {
                result.add(obj)
            }
        }

        fragment.getAdapter().updateItems(result.toMutableList())

        fragment.updateSelectedCount()
    }
}
