/*
 * Builds a settings screen whose rows open dialogs, pages or actions when tapped, and keeps their
 * subtitles and colors in step with values read from App. onViewCreated sets the padding, wires
 * each row's listener, fills the summaries and the version line, then observes the view model's
 * updateStatus. Later refreshes arrive through onMessageEvent. A dark-mode change repaints the
 * rows, dividers and card. ME_FRAGMENT_CHANGED rewrites the summaries. Reselecting this page's nav
 * item scrolls back to the top.
 */
package app.search

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.playback.PlayerState
import app.ui.binding.MoreBinding
import app.ui.list.DismissClickListener
import app.ui2.DispatchClickListener
import app.ui2.RecordAudioDialog
import app.ui2.RemoveAdConfirmListener
import app.viewmodel.MoreViewModel
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DarkMode
import com.box.music.utils.DefaultNav
import com.box.music.utils.NormalClickListener
import com.box.music.utils.NotificationStyle
import com.box.music.utils.dp
import com.box.music.utils.getColorInt
import com.google.android.gms.internal.ads.ga2
import com.music.your.v2.R
import app.di.App
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.greenrobot.eventbus.EventBus
import permission.PermissionHelper

class MoreFragment : BaseSearchFragment<MoreBinding>({ inflater, container ->
    MoreBinding.inflate(inflater, container, false)
}) {

    // Scoped to the fragment by viewModels, so it outlives a recreated view. Its LiveData is still
    // observed with viewLifecycleOwner, so observation is tied to the view rather than the
    // fragment.
    val viewModel by viewModels<MoreViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the current left and right padding. The top becomes ga2.i, and the bottom becomes
        // ga2.h plus ga2.j plus 56 dp converted with the context.
        binding.root.setPadding(
            binding.root.paddingLeft,
            ga2.i,
            binding.root.paddingRight,
            ga2.h + ga2.j + 56.dp(requireContext())
        )

        // The recording dialog opens only when RECORD_AUDIO is already granted. Otherwise no
        // dialog is shown, and the permission request is posted as an EventBus event.
        binding.itemDecibel.setOnClickListener(NormalClickListener {
            if (PermissionHelper.hasPermission(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                RecordAudioDialog(requireContext())
            } else {
                EventBus.getDefault()
                    .post(MessageEvent(Message.REQUEST_RECORD_AUDIO_PERMISSION))
            }
        })

        // Both buttons are separate listeners: cancel goes to DismissClickListener and confirm
        // goes to RemoveAdConfirmListener.
        binding.itemRemoveAd.setOnClickListener(NormalClickListener {
            MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialog)
                .apply {
                    setTitle(R.string.remove_ad)
                    setMessage(R.string.remove_ad_msg)
                }
                .setNegativeButton(R.string.cancel, DismissClickListener())
                .setPositiveButton(R.string.confirm, RemoveAdConfirmListener())
                .show()
        })

        binding.itemLanguage.setOnClickListener(OpenLanguageClickListener(this))
        binding.itemAbout.setOnClickListener(OpenAboutClickListener())
        binding.itemFeedback.setOnClickListener(OpenFeedbackClickListener(this))
        binding.itemUpdate.setOnClickListener(UpdateClickListener(this))
        // The dark-mode row uses the shared DispatchClickListener with selector 1 instead of a
        // dedicated listener class.
        binding.itemDarkMode.setOnClickListener(DispatchClickListener(this, 1))
        binding.itemNotificationStyle.setOnClickListener(OpenNotificationStyleClickListener(this))
        binding.itemDefaultNav.setOnClickListener(OpenDefaultNavClickListener(this))

        // Visibility is decided once, from PlayerState.isBgEnabled() at view creation. Nothing in
        // this class updates it later.
        binding.itemDefaultNav.visibility = if (PlayerState.isBgEnabled()) View.VISIBLE else View.GONE
        binding.itemShare.setOnClickListener(ShareAppClickListener())

        showSettingSummaries()
        showVersionInfo()

        // ObserverWrapper wraps UpdateStatusObserver, which receives this fragment. Delivery stops
        // when the view is destroyed and resumes for a new view.
        viewModel.updateStatus.observe(
            viewLifecycleOwner,
            ObserverWrapper(UpdateStatusObserver(this))
        )
    }

    fun showVersionInfo() {
        binding.itemUpdate.desc.run {
            // A newer version is shown only when the latest code is strictly greater. With latest
            // 12 and current 11, the text is new_version formatted with the latest name, in the
            // primary color. With 11 and 11, it is the already-latest text in the subtitle color.
            if (App.latestVersion.versionCode > App.currentVersion().versionCode) {
                text = String.format(
                    getString(R.string.new_version),
                    App.latestVersion.versionName
                )
                setTextColor(getColorInt(requireContext(), R.attr.my_colorPrimary))
            } else {
                text = getString(R.string.msg_already_latest_version)
                setTextColor(getColorInt(requireContext(), R.attr.my_subtitleColor))
            }
        }
    }

    fun showSettingSummaries() {
        // Each when is used as an expression without an else, so DarkMode, NotificationStyle and
        // DefaultNav must be exhaustively matched. A new constant needs a branch here.
        binding.itemDarkMode.desc.text = when (App.darkMode()) {
            DarkMode.FOLLOW_SYSTEM -> getString(R.string.follow_system)
            DarkMode.LIGHT -> getString(R.string.light)
            DarkMode.DARK -> getString(R.string.dark)
        }

        binding.itemNotificationStyle.desc.text = when (App.notificationStyle()) {
            NotificationStyle.SYSTEM -> getString(R.string.notification_style_system)
            NotificationStyle.APP -> getString(R.string.notification_style_app)
        }

        binding.itemDefaultNav.desc.text = when (App.defaultNav()) {
            DefaultNav.RADIO -> getString(R.string.radio)
            DefaultNav.DISCOVER -> getString(R.string.discover)
            DefaultNav.ME -> getString(R.string.me)
            DefaultNav.MORE -> getString(R.string.more)
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.DARK_MODE_CHANGED -> {
                binding.itemRemoveAd.applyThemeColors()

                // This mirrors the test in showVersionInfo: codes 11 and 11 give disableRipple
                // true, while 12 against 11 keeps the ripple.
                binding.itemUpdate.applyThemeColors(
                    disableRipple = App.latestVersion.versionCode <= App.currentVersion().versionCode
                )

                binding.itemFeedback.applyThemeColors()

                binding.itemDarkMode.applyThemeColors()

                binding.itemNotificationStyle.applyThemeColors()

                binding.itemDefaultNav.applyThemeColors()

                binding.itemLanguage.applyThemeColors()

                binding.itemAbout.applyThemeColors()

                binding.itemShare.applyThemeColors()

                // The decibel tool views, dividers and card are recolored by hand from theme
                // attributes. Any such view added to the layout needs its own line here to follow
                // dark-mode changes.
                val titleColor = getColorInt(requireContext(), R.attr.my_titleColor)
                binding.tvDecibel.setTextColor(titleColor)
                binding.ivDecibel.drawable.setTint(titleColor)
                val dividerColor = getColorInt(requireContext(), R.attr.my_divider_color)
                binding.dividerArea0.root.setBackgroundColor(dividerColor)
                binding.dividerArea1.root.setBackgroundColor(dividerColor)
                binding.dividerArea2.root.setBackgroundColor(dividerColor)
                binding.toolContainer.setCardBackgroundColor(getColorInt(requireContext(), R.attr.my_user_playlist_header_bg))
                // The background drawable is fetched again so it is resolved against the current
                // theme.
                binding.itemDecibel.background = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_item_background)

            }
            Message.ME_FRAGMENT_CHANGED -> showSettingSummaries()
            Message.NAV_ITEM_RE_SELECTED -> {
                // Only a reselection whose extraInt equals page_more scrolls this page; other ids
                // are ignored.
                if (messageEvent.extraInt == R.id.page_more)
                    binding.root.smoothScrollTo(0, 0)
            }
            else -> return
        }
    }
}
