/*
 * Applies a select-all checkbox to every shown item, replacing the adapter's list with copies
 * carrying the new checked flag, then refreshes the fragment's buttons.
 */
package app.search

import android.widget.CompoundButton

class SelectAllCheckListener(private val owner: DialogHostFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val ownerFrag = this.owner
        val adapter = ownerFrag.adapter
        val newList = adapter.shownItems.map { it.copy(checked = checked) }
        ownerFrag.adapter.setItems(newList.toMutableList())
        // Runs after setItems so that the buttons see the new checked states.
        ownerFrag.updateButtons()
    }
}
