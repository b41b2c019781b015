package app.search

import android.view.View
import app.ui2.AccountDialog

class FragmentClickListener(val fragment: MoreFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        AccountDialog(fragment.requireContext())
    }
}
