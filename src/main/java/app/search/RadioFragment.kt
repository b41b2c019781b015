/*
 * Builds the radio browsing screen: a search bar, a country selector and four tabbed lists (local,
 * top, topics, genres) paged horizontally under one pull-to-refresh. onViewCreated inflates a
 * separate list binding per page, attaches adapters, links the pager to the tabs, and observes
 * RadioViewModel so that a single radioData value fills all four adapters while loading and
 * isError drive the spinner and the retry view. Pull-to-refresh, the retry view and a
 * RADIO_COUNTRY_CHANGED message all reload through viewModel.getData(). onMessageEvent handles
 * theme switches, bottom-nav reselection and country changes, and it uses the page bindings and
 * adapters that onViewCreated assigns. BindingInflater builds the screen binding by looking up
 * views by id, and SearchClickAction sends search bar taps out over EventBus.
 */
package app.search

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.di.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NormalClickListener
import com.box.music.utils.Radio
import com.box.music.utils.SearchFrom
import com.box.music.utils.dp
import com.box.music.utils.equalSpaceItemDecoration
import com.box.music.utils.getColorInt
import com.box.music.utils.getColorRes
import com.google.android.gms.internal.ads.ga2
import com.google.android.material.tabs.TabLayout
import com.music.your.v2.R
import app.playback.PlayerState
import app.ui.TabSelectionListener
import app.ui.binding.FragmentRadioBinding
import app.ui.binding.ListViewBinding
import app.ui.binding.ProgressOnlyBinding
import app.ui.binding.RetryStateBinding
import app.ui.list.RadioListAdapter
import app.ui.list.RadioTagAdapter
import app.ui.list.ViewPagerAdapter
import app.ui2.CountryPickerDialog
import app.viewmodel.RadioViewModel
import org.greenrobot.eventbus.EventBus

/**
 * BindingInflater is passed to BaseSearchFragment as its constructor argument; the views reached
 * through binding below are the ones it looks up.
 */
class RadioFragment : BaseSearchFragment<FragmentRadioBinding>(BindingInflater) {

    /**
     * The four page bindings are lateinit and are set only in onViewCreated, so onMessageEvent
     * throws UninitializedPropertyAccessException if it reads them before that.
     */
    lateinit var localBinding: ListViewBinding
    lateinit var topBinding: ListViewBinding
    lateinit var topicBinding: ListViewBinding
    lateinit var genreBinding: ListViewBinding

    /**
     * RadioListAdapter backs the two plain lists (local, top), and RadioTagAdapter backs the two
     * grids (topics, genres).
     */
    lateinit var localAdapter: RadioListAdapter
    lateinit var topAdapter: RadioListAdapter
    lateinit var topicAdapter: RadioTagAdapter
    lateinit var genreAdapter: RadioTagAdapter

    /**
     * The viewModels delegate scopes the view model to this fragment and creates it lazily on
     * first access.
     */
    val viewModel by viewModels<RadioViewModel>()

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Notice is shown only when the remote config asks for the download fix
        binding.tvNotice.visibility = if (PlayerState.isDownloadAllowed() && App.remoteConfig?.downloadFix == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The top padding comes from ga2.i, and the bottom padding of each list comes from ga2.h
        // and ga2.j.
        binding.root.updatePadding(top = ga2.i)

        binding.clSearchBar.setOnClickListener(NormalClickListener(SearchClickAction))
        // The retry view reloads through the same getData call as pull-to-refresh.
        binding.retry.root.setOnClickListener {
            viewModel.getData()
        }

        // The label reflects the country only at creation; the RADIO_COUNTRY_CHANGED branch keeps
        // it current afterwards.
        binding.tvCountry.text = Radio.country.country
        binding.clCountry.setOnClickListener(NormalClickListener {
            CountryPickerDialog(requireContext())
        })

        localAdapter = RadioListAdapter(requireContext())
        topAdapter = RadioListAdapter(requireContext())
        topicAdapter = RadioTagAdapter(requireContext())
        genreAdapter = RadioTagAdapter(requireContext())

        // Each page is inflated with no parent because ViewPagerAdapter hosts these roots itself.
        val layoutInflater = LayoutInflater.from(requireContext())
        localBinding = ListViewBinding.inflate(layoutInflater)
        localBinding.list.run {
            // Every page gets the same bottom padding: ga2.h plus ga2.j plus 56dp.
            updatePadding(bottom = ga2.h + ga2.j + 56.dp(requireContext()))
            adapter = localAdapter
        }
        topBinding = ListViewBinding.inflate(layoutInflater)
        topBinding.list.run {
            updatePadding(bottom = ga2.h + ga2.j + 56.dp(requireContext()))
            adapter = topAdapter
        }
        topicBinding = ListViewBinding.inflate(layoutInflater)
        topicBinding.list.run {
            updatePadding(bottom = ga2.h + ga2.j + 56.dp(requireContext()))
            // The tag pages use a two-column grid, with equalSpaceItemDecoration given 0 and 2 to
            // match that column count.
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(equalSpaceItemDecoration(requireContext(), 0, 2))
            adapter = topicAdapter
        }
        genreBinding = ListViewBinding.inflate(layoutInflater)
        genreBinding.list.run {
            updatePadding(bottom = ga2.h + ga2.j + 56.dp(requireContext()))
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(equalSpaceItemDecoration(requireContext(), 0, 2))
            adapter = genreAdapter
        }
        // The order of views and titles must match, because tab index 0..3 maps to this order here
        // and in onTabSelected.
        val views = listOf(localBinding.root, topBinding.root, topicBinding.root, genreBinding.root)
        val titles = arrayListOf(
            getString(R.string.local),
            getString(R.string.top),
            getString(R.string.topics),
            getString(R.string.genres)
        )
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            // Refresh is enabled only at SCROLL_STATE_IDLE, so a horizontal page drag or settle
            // cannot also start a vertical pull-to-refresh.
            override fun onPageScrollStateChanged(state: Int) {
                binding.swipeRefresh.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
            }
        })
        binding.viewPager.adapter = ViewPagerAdapter(views, titles)
        // With four pages, a limit of 4 keeps every page attached from any position, so a page's
        // scroll state and data survive tab switches.
        binding.viewPager.offscreenPageLimit = views.size
        // The pager's adapter is set on the line above, because setupWithViewPager builds the tabs
        // from that adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabSelectionListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The positions follow the views list: 0 local, 1 top, 2 topics, 3 genres.
                when (tab.position) {
                    0 -> localBinding.list.smoothScrollToPosition(0)
                    1 -> topBinding.list.smoothScrollToPosition(0)
                    2 -> topicBinding.list.smoothScrollToPosition(0)
                    3 -> genreBinding.list.smoothScrollToPosition(0)
                }
            }
        })

        // The spinner's end position and the pull distance that triggers a refresh are both 120dp.
        binding.swipeRefresh.setProgressViewEndTarget(true, 120.dp(requireContext()))
        binding.swipeRefresh.setDistanceToTriggerSync(120.dp(requireContext()))
        binding.swipeRefresh.setColorSchemeResources(requireContext().getColorRes(R.attr.my_colorPrimary))
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(
            requireContext().getColorInt(R.attr.my_dialog_bg)
        )
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getData()
        }

        // A null value is ignored, so the last lists stay on screen; note that first fills local,
        // third fills top, second fills topics and fourth fills genres.
        viewModel.radioData.observe(viewLifecycleOwner) { radioPair ->
            if (radioPair == null) {
                return@observe
            }
            localAdapter.setData(radioPair.first)
            topAdapter.setData(radioPair.third)
            topicAdapter.setData(radioPair.second)
            genreAdapter.setData(radioPair.fourth)
        }
        // A null loading value is treated as false, which stops the spinner.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading == true
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { }
        // When true, this swaps the tabs and pager for the retry view; false or null restores them
        // and hides retry.
        viewModel.isError.observe(viewLifecycleOwner) { error ->
            if (error == true) {
                binding.tabLayout.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                binding.retry.root.visibility = View.VISIBLE
            } else {
                binding.tabLayout.visibility = View.VISIBLE
                binding.viewPager.visibility = View.VISIBLE
                binding.retry.root.visibility = View.GONE
            }
        }
    }

    /**
     * Views keep the colors they resolved at inflation, so the dark-mode branch reads each theme
     * attribute again and applies it by hand.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.DARK_MODE_CHANGED -> {
                binding.swipeRefresh.setProgressBackgroundColorSchemeColor(
                    requireContext().getColorInt(R.attr.my_dialog_bg)
                )

                binding.root.setBackgroundColor(requireContext().getColorInt(R.attr.my_windowBackground))

                binding.clSearchBar.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_fragment_search_bar
                )
                binding.clCountry.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_fragment_search_bar
                )
                binding.ivSearchIcon.imageTintList = ColorStateList.valueOf(
                    requireContext().getColorInt(R.attr.my_subtitleColor)
                )
                binding.tvSearch.setTextColor(requireContext().getColorInt(R.attr.my_subtitleColor))
                binding.tvCountry.setTextColor(requireContext().getColorInt(R.attr.my_titleColor))

                binding.tabLayout.setTabTextColors(
                    requireContext().getColorInt(R.attr.my_titleColor),
                    requireContext().getColorInt(R.attr.my_colorPrimary)
                )

                // Setting a new EdgeEffectFactory makes RecyclerView drop its cached overscroll
                // effects, so they are rebuilt with the current theme.
                localBinding.list.edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                topBinding.list.edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                topicBinding.list.edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                genreBinding.list.edgeEffectFactory = RecyclerView.EdgeEffectFactory()

                // A full rebind makes every visible row resolve its colors again under the new
                // theme.
                localAdapter.notifyDataSetChanged()
                topAdapter.notifyDataSetChanged()
                topicAdapter.notifyDataSetChanged()
                genreAdapter.notifyDataSetChanged()
            }
            Message.NAV_ITEM_RE_SELECTED -> {
                // This applies only when the reselected nav item is the radio page, and it scrolls
                // all four lists, not just the visible one.
                if (messageEvent.extraInt == R.id.page_radio) {
                    localBinding.list.smoothScrollToPosition(0)
                    topBinding.list.smoothScrollToPosition(0)
                    topicBinding.list.smoothScrollToPosition(0)
                    genreBinding.list.smoothScrollToPosition(0)
                }
            }
            // The label is updated before getData, so it shows the new country while the reload
            // runs.
            Message.RADIO_COUNTRY_CHANGED -> {
                binding.tvCountry.text = Radio.country.country
                viewModel.getData()
            }
            else -> {
            }
        }
    }

    /**
     * Turns the fragment_radio layout into a FragmentRadioBinding, and throws if any required view
     * is missing.
     */
    object BindingInflater : (LayoutInflater, ViewGroup?) -> FragmentRadioBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?): FragmentRadioBinding {
            val rootView = p1.inflate(R.layout.fragment_radio, p2, false)
            // Id of the view currently looked up, reported when it is missing
            var id = R.id.cl_country
            // Each lookup leaves the run block on null, with id still holding the failed view; if
            // every lookup succeeds, the code returns from invoke directly and never reaches the
            // throw below.
            run {
                val clCountry = rootView.findViewById<ConstraintLayout>(id) ?: return@run
                id = R.id.cl_search_bar
                val clSearchBar = rootView.findViewById<ConstraintLayout>(id) ?: return@run
                id = R.id.iv_search_icon
                val ivSearchIcon = rootView.findViewById<ImageView>(id) ?: return@run
                id = R.id.loading
                val loading = rootView.findViewById<View>(id) ?: return@run
                ProgressOnlyBinding.bind(loading)
                id = R.id.retry
                val retryView = rootView.findViewById<View>(id) ?: return@run
                val retry = RetryStateBinding.bind(retryView)
                id = R.id.swipe_refresh
                val swipeRefresh = rootView.findViewById<SwipeRefreshLayout>(id) ?: return@run
                id = R.id.tab_layout
                val tabLayout = rootView.findViewById<TabLayout>(id) ?: return@run
                id = R.id.tv_country
                val tvCountry = rootView.findViewById<TextView>(id) ?: return@run
                id = R.id.tv_notice
                val tvNotice = rootView.findViewById<TextView>(id) ?: return@run
                id = R.id.tv_search
                val tvSearch = rootView.findViewById<TextView>(id) ?: return@run
                id = R.id.view_pager
                val viewPager = rootView.findViewById<ViewPager>(id) ?: return@run
                // The root is cast to ConstraintLayout, so a different root type in the layout
                // throws ClassCastException here.
                return FragmentRadioBinding(
                    rootView as ConstraintLayout,
                    clCountry,
                    clSearchBar,
                    ivSearchIcon,
                    retry,
                    swipeRefresh,
                    tabLayout,
                    tvCountry,
                    tvNotice,
                    tvSearch,
                    viewPager
                )
            }
            // This is reached only after a failed lookup, so the message names the resource of the
            // view that was not found.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Each tap posts a SEARCH event tagged SearchFrom.RADIO on the default EventBus, so whatever
     * handles search knows the request came from this screen.
     */
    object SearchClickAction : Function1<View, Unit> {
        override fun invoke(p1: View) {
            val message = MessageEvent(Message.SEARCH).apply {
                searchFrom = SearchFrom.RADIO
            }
            EventBus.getDefault().post(message)
        }
    }
}
