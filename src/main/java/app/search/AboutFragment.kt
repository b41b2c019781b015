/*
 * Sets up the about screen on an inflated binding: it adjusts the top padding, fills the toolbar
 * title and version text, and wires click and long-press handlers on the back button, app icon and
 * rating row. Back navigation goes out as an EventBus message, and a dark mode change message
 * makes the fragment detach and re-attach itself.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.di.App
import app.playback.PlayerState
import app.ui.BaseFragment
import app.ui.binding.AboutBinding
import app.ui2.RatingDialog
import app.viewmodel.AboutViewModel
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NormalClickListener
import com.google.android.gms.internal.ads.ga2
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

class AboutFragment : BaseFragment<AboutBinding>(BindingInflater) {
    val viewModel: AboutViewModel by viewModels()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the top padding is replaced, by ga2.i; left, right and bottom keep their inflated
        // values.
        binding.root.setPadding(
            binding.root.paddingLeft,
            ga2.i,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )

        binding.toolbar.titleText.setText(getString(R.string.about))

        // Back is not handled here; a NAVIGATION_BACK event is posted for a subscriber to act on.
        binding.toolbar.backButton.setOnClickListener(NormalClickListener(NavigateBackListener))

        binding.appIcon.setOnLongClickListener(DeviceIdCopyListener(this))

        val version = App.getAppInfo().versionName
        // The current_version string serves as a format pattern, so with "Version %s" and
        // versionName 1.2 the text would read Version 1.2.
        binding.tvCurrentVersion.text = getString(R.string.current_version).format(version)
        // The rating row stays hidden only when both PlayerState checks return false.
        binding.itemRating.isVisible = PlayerState.isDownloadable() || PlayerState.isBgEnabled()
        binding.itemRating.setOnClickListener(NormalClickListener {
            RatingDialog(requireContext())
        })

        binding.itemRating.setOnLongClickListener(LaunchOnLongClickListener(this))
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent.message) {
            Message.DARK_MODE_CHANGED -> {
                // Detach and re-attach so the views are rebuilt with the new theme
                fm.beginTransaction().detach(this).commit()
                fm.beginTransaction().attach(this).commit()
            }

            else -> {}
        }
    }

    object NavigateBackListener : (View) -> Unit {
        override fun invoke(p1: View) {
            EventBus.getDefault().post(MessageEvent(Message.NAVIGATION_BACK))
        }
    }

    object BindingInflater : (LayoutInflater, ViewGroup?) -> AboutBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?): AboutBinding {
            // Passing false leaves the root unattached, so the fragment machinery adds it to the
            // parent.
            return AboutBinding.inflate(inflater, parent, false)
        }
    }
}
