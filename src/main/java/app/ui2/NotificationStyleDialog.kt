/*
 * Shows a two-item single-choice dialog for the notification style, preselecting the saved one.
 * This instance is shared with NotificationStyleSelectListener, which records each tap in
 * selectedStyle. It also goes to NotificationStyleConfirmListener, which compares the choice with
 * defaultStyle on confirm. Cancel dismisses without saving.
 */
package app.ui2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.di.App
import app.ui.dialog.AlertDialogBuilder
import com.music.your.v2.R
import app.ui.list.DismissClickListener

class NotificationStyleDialog(activity: FragmentActivity) {

    val activity: Activity = activity

    /**
     * The enum ordinal doubles as the list index, so the items must stay in system, app order.
     */
    val defaultStyle = App.getNotificationStyle().ordinal

    var selectedStyle = defaultStyle

    init {

        val items = arrayOf(
            activity.getString(R.string.notification_style_system),
            activity.getString(R.string.notification_style_app)
        )

        AlertDialogBuilder(activity, R.style.CustomDialog)
            .setTitle(activity.getString(R.string.notification_style))
            .setNegativeButton(
                activity.getString(R.string.cancel),
                DismissClickListener()
            )
            .setPositiveButton(
                activity.getString(R.string.confirm),
                NotificationStyleConfirmListener(this)
            )
            .setSingleChoiceItems(
                items,
                defaultStyle,
                NotificationStyleSelectListener(this)
            )
            .show()

    }
}
