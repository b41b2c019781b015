/*
 * Constructs a NotificationStyleDialog on each click; requireActivity throws IllegalStateException
 * if the fragment is not attached to an activity at that moment.
 */
package app.search

import android.view.View
import app.ui2.NotificationStyleDialog

internal class OpenNotificationStyleClickListener(private val fragment: MoreFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        NotificationStyleDialog(fragment.requireActivity())
    }
}
