/*
 * Opens the system app-details settings screen for this app when any button of a dialog is tapped.
 */
package app.ui2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class AppSettingsClickListener(private val context: Context) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The flag is needed when the context is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The package URI selects which app's details page opens.
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

}
