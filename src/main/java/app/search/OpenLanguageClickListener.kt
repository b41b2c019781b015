package app.search

import android.view.View
import app.ui2.LanguageDialog

class OpenLanguageClickListener(val fragment: MoreFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        LanguageDialog(fragment.requireContext())
    }
}
