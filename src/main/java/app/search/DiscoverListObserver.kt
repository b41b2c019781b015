/*
 * Observer that shows the discover list and passes each emitted list to the fragment's adapter.
 */
package app.search

import android.view.View

class DiscoverListObserver(private val fragment: DiscoverFragment) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        fragment.binding!!.rvDiscover.visibility = View.VISIBLE
        fragment.adapter.updateItems(list.toMutableList())
    }
}
