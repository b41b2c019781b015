/*
 * On click, sets the view model's mode to 1 and reloads the page for sourceId.
 */
package app.search

import android.view.View

class ModeClickListener(val fragment: BaseListFragment<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            viewModel.mode = 1
            viewModel.loadPage(sourceId, false, false)
        }
    }
}
