/*
 * Opens the update's URL with an ACTION_VIEW intent when the dialog button is tapped.
 */
package app.ui2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.box.music.model.AppUpdate

class AppUpdateClickListener(val context: Context, val appUpdate: AppUpdate) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets the start succeed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse(appUpdate.url)
        context.startActivity(intent)
    }
}
