/*
 * On click, launches the create-playlist confirmation on the main dispatcher in GlobalScope and
 * stores the job in owner.job.
 */
package app.ui2

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StartClickListener(private val owner: CreatePlaylistDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.job = GlobalScope.launch(Dispatchers.Main) {
            ConfirmCreatePlaylistCoroutine(owner).run()
        }
    }
}
