/*
 * Shows the progress of an update check on MoreFragment's update row: a spinner while loading,
 * then an arrow icon, plus a version prompt on success or a network error toast on failure. Each
 * branch reads the fragment's binding with a non-null assertion, so a status must only arrive
 * while the fragment's view exists.
 */
package app.search

import android.view.LayoutInflater
import app.config.App
import app.ui2.AppUpdateDialog
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.CheckUpdateStatus
import com.box.music.utils.getColorInt
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

class UpdateStatusObserver(val fragment: MoreFragment) : (CheckUpdateStatus?) -> Unit {
    override fun invoke(status: CheckUpdateStatus?) {
        // A null status, like any unlisted value, falls to the empty else branch and leaves the
        // row untouched.
        when (status) {
            CheckUpdateStatus.LOADING -> {
                fragment.binding!!.apply {
                    updateItem.icon.setImageDrawable(
                        LayoutInflater.from(fragment.requireContext()).inflate(R.layout.chip_loading_icon, null, false).let {
                            if (it == null) throw NullPointerException("rootView")
                            (it as CircularProgressIndicator).indeterminateDrawable
                        }
                    )
                    // The description is blanked while the check runs.
                    updateItem.desc.text = ""
                }
            }

            CheckUpdateStatus.SUCCESS -> {
                fragment.binding!!.apply {
                    updateItem.icon.setImageResource(R.drawable.ic_arrow_circle_up_black_24dp)
                    updateItem.icon.drawable.setTint(fragment.requireContext().getColorInt(R.attr.my_titleColor))
                    // Only version codes are compared: latest 12 against current 11 creates the
                    // dialog, while equal codes such as 11 and 11 do not.
                    if (App.latestVersion.versionCode > App.currentVersion().versionCode) {
                        AppUpdateDialog(fragment.requireContext(), App.latestVersion)
                    }
                    fragment.showVersionInfo()
                }
            }

            CheckUpdateStatus.FAIL -> {
                fragment.binding!!.apply {
                    updateItem.icon.setImageResource(R.drawable.ic_arrow_circle_up_black_24dp)
                    updateItem.icon.drawable.setTint(fragment.requireContext().getColorInt(R.attr.my_titleColor))
                    EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR))
                }
            }

            else -> {}
        }
    }
}
