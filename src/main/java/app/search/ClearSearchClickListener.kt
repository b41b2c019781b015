/*
 * Empties the owning SearchFragment's search field when the attached view is clicked.
 */
package app.search

import android.view.View

class ClearSearchClickListener(private val owner: SearchFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.etSearch.setText("")
    }
}
