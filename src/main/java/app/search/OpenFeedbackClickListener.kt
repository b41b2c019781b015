/*
 * A click constructs a FeedbackDialog with the hosting fragment's context.
 */
package app.search

import android.view.View
import app.ui2.FeedbackDialog

class OpenFeedbackClickListener(private val fragment: MoreFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        FeedbackDialog(fragment.requireContext())
    }
}
