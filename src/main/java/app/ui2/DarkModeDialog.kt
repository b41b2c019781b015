/*
 * Shows a single-choice dialog of the three dark mode options, with the current mode preselected.
 * This instance is handed to DarkModeSelectListener and DarkModeConfirmListener. selectedMode
 * starts equal to initialMode. Cancel only dismisses.
 */
package app.ui2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.di.App
import app.ui.dialog.AlertDialogBuilder
import com.music.your.v2.R
import app.ui.list.DismissClickListener

class DarkModeDialog(activity: FragmentActivity) {

    val activity: Activity = activity

    /**
     * The enum ordinal is used directly as the list index, so the items array must keep the order
     * follow system, light, dark.
     */
    val initialMode = App.getDarkMode().ordinal

    var selectedMode = initialMode

    init {
        val items =
            arrayOf(
                activity.getString(R.string.follow_system),
                activity.getString(R.string.light),
                activity.getString(R.string.dark),
            )

        AlertDialogBuilder(activity, R.style.CustomDialog)
            .setTitle(activity.getString(R.string.dark_mode))
            .setNegativeButton(
                activity.getString(R.string.cancel),
                DismissClickListener()
            )
            .setPositiveButton(
                activity.getString(R.string.confirm),
                DarkModeConfirmListener(this)
            )
            .setSingleChoiceItems(
                items,
                initialMode,
                DarkModeSelectListener(this)
            )
            .show()
    }
}
