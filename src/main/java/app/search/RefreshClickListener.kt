/*
 * A click asks the radio view model to refresh.
 */
package app.search

import android.view.View

class RefreshClickListener(private val fragment: RadioFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.refresh()
    }
}
