package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchEditorActionListener(private val owner: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val owner = this.owner
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (owner.etSearch.text.trim().isNotEmpty()) {
                owner.keyword = owner.etSearch.text.trim().toString()
                owner.performSearch()
            }
        }
        // The search action is consumed, so the Enter key TextView sends after an unhandled action does not search again.
        return actionId == EditorInfo.IME_ACTION_SEARCH
    }
}
