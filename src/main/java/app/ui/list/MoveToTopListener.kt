package app.ui.list

import android.view.View

class MoveToTopListener(
    private val owner: SelectionManager,
    private val item: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val newList = owner.shownItems.toMutableList()
        newList.remove(item)
        newList.add(0, item)
        owner.updateItems(newList)
    }
}
