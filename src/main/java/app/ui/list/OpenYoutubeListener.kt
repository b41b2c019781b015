/*
 * Opens the YouTube home page in whichever app handles a VIEW intent, started from the adapter's
 * context.
 */
package app.ui.list

import android.content.Intent
import android.net.Uri
import android.view.View

class OpenYoutubeListener(val owner: SongListAdapter) : (View) -> Unit {
    override fun invoke(v: View) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://www.youtube.com/")
            // NEW_TASK is needed for startActivity to work if that context is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            owner.context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
