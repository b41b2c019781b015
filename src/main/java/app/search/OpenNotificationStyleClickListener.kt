package app.search

import android.view.View
import app.dialog.MenuDialog

internal class OpenNotificationStyleClickListener(private val fragment: MoreFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        MenuDialog(fragment.requireActivity())
    }
}
