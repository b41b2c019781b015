/*
 * Constructs a DefaultNavDialog on each click, using the activity that hosts the given
 * MoreFragment.
 */
package app.search

import android.view.View
import app.ui2.DefaultNavDialog

internal class OpenDefaultNavClickListener(private val fragment: MoreFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        DefaultNavDialog(fragment.requireActivity())
    }
}
