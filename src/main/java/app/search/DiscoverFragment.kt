/*
 * Shows a discover list in a RecyclerView inside a swipe-to-refresh layout, fed by
 * YtMusicViewModel. onViewCreated sets up the adapter, padding, refresh spinner and retry button,
 * then observes the view model's LiveData through observer classes that receive this fragment.
 * Message events recolour the screen after a dark mode change or scroll the list to the top, as
 * onSearchHidden does. Every method dereferences binding with !!, so each one needs the view to
 * exist.
 */
package app.search

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.search.RefreshTaskHandler as RefTaskHandler
import app.search.RetryVisibilityObserver as ErrorObserver
import app.base.BaseFragment
import app.ui.binding.FragmentYtMusicBinding
import app.ui.list.DiscoverAdapter
import app.viewmodel.YtMusicViewModel
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NormalClickListener
import com.box.music.utils.dp
import com.box.music.utils.getColorInt
import com.box.music.utils.getColorRes
import com.google.android.gms.internal.ads.ga2
import com.music.your.v2.R

class DiscoverFragment :
  BaseFragment<FragmentYtMusicBinding>({ inflater, group -> FragmentYtMusicBinding.inflate(inflater, group, false) }) {

  val viewModel: YtMusicViewModel by viewModels()

  // Assigned in onViewCreated; the dark-mode branch of onMessageEvent reads it, so it throws
  // UninitializedPropertyAccessException if that event arrives before the view is created.
  lateinit var adapter: DiscoverAdapter

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.apply {
      retry.btnRetry.setOnClickListener(NormalClickListener { viewModel.loadData() })

      adapter = DiscoverAdapter(requireContext())
      rvDiscover.adapter = adapter
      rvDiscover.updatePadding(
        bottom = ga2.h + ga2.j + dp(56, requireContext())
      )

      // The same 120dp pixel value sets both where the spinner stops and how far the user must
      // pull to start a refresh.
      val padding = dp(120, requireContext())
      swipeRefresh.setProgressViewEndTarget(true, padding)
      swipeRefresh.setDistanceToTriggerSync(padding)

      swipeRefresh.setColorSchemeResources(requireContext().getColorRes(R.attr.my_colorPrimary))
      swipeRefresh.setProgressBackgroundColorSchemeColor(requireContext().getColorInt(R.attr.my_dialog_bg))
      swipeRefresh.setOnRefreshListener(RefTaskHandler(this@DiscoverFragment))

      // Tying observers to viewLifecycleOwner removes them when the view is destroyed, even if the
      // fragment itself lives on.
      viewModel.apply {
        discoverResults.observe(viewLifecycleOwner, DiscoverListObserver(this@DiscoverFragment))
        loading.observe(viewLifecycleOwner, SwipeRefreshObserver(this@DiscoverFragment))
        isLoading.observe(viewLifecycleOwner, IgnoreBooleanFunction)
        isError.observe(viewLifecycleOwner, ErrorObserver(this@DiscoverFragment))
      }
    }
  }

  override fun onSearchHidden() {
    binding!!.rvDiscover.smoothScrollToPosition(DEFAULT_INDEX)
  }

  override fun onMessageEvent(messageEvent: MessageEvent) {
    when (messageEvent.message) {
      Message.DARK_MODE_CHANGED -> binding!!.apply {
        val color = requireContext().getColorInt(R.attr.my_dialog_bg)
        swipeRefresh.setProgressBackgroundColorSchemeColor(color)
        root.setBackgroundColor(requireContext().getColorInt(R.attr.my_windowBackground))
        // Setting a new default EdgeEffectFactory makes RecyclerView drop its cached overscroll
        // glows, so they are rebuilt under the current theme.
        rvDiscover.edgeEffectFactory = RecyclerView.EdgeEffectFactory()

        // The header and section adapters are notified one by one, then the outer adapter, so
        // every nested list rebinds with the new colours.
        adapter.headerAdapter.notifyDataSetChanged()
        adapter.sectionAdapters.forEach { it.notifyDataSetChanged() }
        adapter.notifyDataSetChanged()
      }
      Message.YT_MUSIC_SCROLL_TOP -> {
        onSearchHidden()
      }
      else -> {}
    }
  }

  companion object {

    /**
     * Position 0 is the first item, the scroll-to-top target.
     */
    const val DEFAULT_INDEX = 0
  }
}
