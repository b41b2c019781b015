/*
 * On click, copies the owner's shown items, moves the item to the front of the copy, and passes
 * the copy to updateItems.
 */
package app.ui.list

import android.view.View

class MoveToTopListener<T>(
    private val owner: SelectionManager<T>,
    private val item: T,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val newList = owner.shownItems.toMutableList()
        newList.remove(item)
        newList.add(0, item)
        owner.updateItems(newList)
    }
}
