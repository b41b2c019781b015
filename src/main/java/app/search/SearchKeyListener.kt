/*
 * Runs the owner's search when Enter is released over a non-blank search field, storing the
 * trimmed text as the keyword first.
 */
package app.search

import android.view.KeyEvent
import android.view.View

class SearchKeyListener(private val owner: SearchFragment): View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        val defaultFlag = SearchFragment.defaultFlag
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP && owner.etSearch.text.isNotBlank()) {
            owner.keyword = owner.etSearch.text.toString().trim()
            owner.performSearch()
        }
        // Returning false leaves the event unconsumed, so default key handling still runs.
        return false
    }
}
