/*
 * Empties the search field of any BaseSearchFragment when the attached view is clicked.
 */
package app.search

import android.view.View

class ClearTextClickListener(private val owner: BaseSearchFragment<*>) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.etSearch.setText("")
    }
}
