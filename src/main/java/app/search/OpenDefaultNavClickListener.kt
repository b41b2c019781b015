package app.search

import android.view.View
import app.dialog.OtherMenuDialog

internal class OpenDefaultNavClickListener(private val fragment: MoreFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        OtherMenuDialog(fragment.requireActivity())
    }
}
