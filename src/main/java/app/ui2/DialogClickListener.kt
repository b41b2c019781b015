/*
 * Routes a click by kind: 0 treats target as AddSongCommentDialog and stores on it the main-thread
 * Job running SubmitCommentCoroutine; any other kind treats it as BaseListFragment and calls
 * onSearchHidden.
 */
package app.ui2

import android.view.View
import app.search.BaseListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DialogClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                target as AddSongCommentDialog
                val job = GlobalScope.launch(Dispatchers.Main) { SubmitCommentCoroutine(target) }
                target.job = job
            }
            else -> {
                target as BaseListFragment<*>
                target.onSearchHidden()
            }
        }
    }
}
