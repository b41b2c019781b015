/*
 * Shows a single-choice dialog for picking the default navigation tab, with the current tab
 * preselected. Taps only update selectedIndex through DefaultNavClickListener; the confirm button
 * hands this dialog to NavSelectClickListener, and cancel just dismisses.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import app.di.App
import app.ui.list.DismissClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.music.your.v2.R

class DefaultNavDialog(
    val activity: FragmentActivity,
) {
    val defaultIndex = App.defaultNav.ordinal

    var selectedIndex = defaultIndex

    init {
        // Option order must match the ordinal order of App.defaultNav, because that ordinal is
        // used as the checked item index.
        val options =
            arrayOf(
                activity.getString(R.string.radio),
                activity.getString(R.string.discover),
                activity.getString(R.string.me),
                activity.getString(R.string.more)
            )
        MaterialAlertDialogBuilder(activity, R.style.CustomDialog)
            .setTitle(activity.getString(R.string.default_nav))
            .setNegativeButton(activity.getString(R.string.cancel), DismissClickListener())
            .setPositiveButton(activity.getString(R.string.confirm), NavSelectClickListener(owner = this))
            .setSingleChoiceItems(
                options,
                defaultIndex,
                DefaultNavClickListener(dialog = this)
            ).show()
    }
}
