package app.search

import android.view.View
import com.box.music.utils.shareApp

/**
 * MoreFragment's share row: shares the app.
 */
class ShareAppClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        shareApp()
    }
}
