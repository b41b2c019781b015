/*
 * Shows a playlist's songs on two ViewPager pages, one for finished downloads and one for songs
 * still downloading, under a search toolbar whose buttons change with the visible page.
 * onViewCreated starts the download service and binds both page layouts by hand. It then wires the
 * tabs, the pager and the toolbar, and reads the "playlist" argument to set the view model's
 * playlistId. Only after that does it observe the database and the view model's LiveData, because
 * the DAO query reads that id. Search keywords from the base class filter only the downloaded
 * list, and a dark-mode event re-applies theme colours to views that were already built.
 */
package app.search

import ads.AdManager
import ads.BannerAdManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.greenrobot.eventbus.EventBus
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.App
import app.ui.TabSelectionListener
import app.ui.binding.CoordinatorListBinding
import app.ui.binding.EmptyListBinding
import app.ui.binding.EmptyStateBinding
import app.ui.binding.FragmentDownloadBinding
import app.ui.binding.ProgressOnlyBinding
import app.ui.binding.RetryStateBinding
import app.ui.binding.SearchToolbarBinding
import app.ui.list.DismissClickListener
import app.ui.list.DownloadingAdapter
import app.ui.list.SongListAdapter
import app.ui.list.ViewPagerAdapter
import app.ui2.PlaylistMenu
import app.viewmodel.DownloadViewModel
import com.box.music.download.DownloadService
import com.box.music.io.entity.Playlist
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.ui.view.ScrollAnimationRecyclerView
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.google.android.gms.internal.ads.ga2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.music.your.v2.R

/**
 * The root binding comes from BindingInflater, which fails with a named missing view instead of
 * handing back partial bindings.
 */
class DownloadFragment : BaseSearchFragment<FragmentDownloadBinding>(BindingInflater) {

    /**
     * Nullable because it is only created in onViewCreated; onDestroy tolerates it never having
     * been set.
     */
    private var bannerAd: BannerAdManager? = null
    /**
     * These lateinit fields are assigned in onViewCreated, so onKeywordsChanged and onMessageEvent
     * must not run before it, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var downloadedAdapter: SongListAdapter
    lateinit var downloadingAdapter: DownloadingAdapter
    lateinit var downloadedBinding: CoordinatorListBinding
    lateinit var downloadingBinding: EmptyListBinding

    lateinit var pagerAdapter: ViewPagerAdapter

    /**
     * Cached copy of the "playlist" argument, read lazily both by the menu click and at the end of
     * onViewCreated.
     */
    private var playlist: Playlist? = null

    /**
     * Scoped to this fragment's own viewModelStore, so the view model lives as long as the
     * fragment rather than the activity.
     */
    val viewModel by createViewModelLazy(DownloadViewModel::class, { viewModelStore })

    /**
     * Any exception from the banner's destroy is caught so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            bannerAd?.destroy()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()

        val container = binding.bannerContainer

        // The banner is only created here; it is loaded at the end of onViewCreated if the ad
        // config allows it.
        bannerAd = BannerAdManager(activity, container)

        val activity1 = requireContext()

        // Called every time the view is created, so returning to this screen starts the service
        // again.
        activity1.startService(Intent(requireContext(), DownloadService::class.java))

        val root = binding.root
        // Only the top padding is replaced; left, right and bottom keep their layout values.
        root.setPadding(
            root.paddingLeft,
            ga2.i,
            root.paddingRight,
            root.paddingBottom
        )

        binding.actionBar.let {

            it.titleText.text = getString(R.string.download)

            // Going back is done by posting NAVIGATION_BACK on the default EventBus rather than by
            // this fragment popping itself.
            it.backButton.setOnClickListener(NormalClickListener(BackClickHandler))

            val menuButton = it.menuButton
            menuButton.visibility = View.VISIBLE
            // The menu receives only the songs the downloaded adapter currently shows, so an
            // active search narrows what it acts on.
            menuButton.setOnClickListener(NormalClickListener {

                val activity1 = requireContext()

                if (playlist == null) {
                    playlist = requireArguments().getParcelable("playlist")
                }

                PlaylistMenu(
                    activity1, menuButton,
                    playlist!!, viewModel.toSongList(downloadedAdapter.shownItems)
                )
            })

            val deleteButton = it.deleteButton
            // Clearing asks for confirmation first; only the positive button reaches
            // ConfirmClickListener, which is given this fragment.
            deleteButton.setOnClickListener(NormalClickListener {

                val builder = MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialog)

                builder.setTitle(R.string.clear_all)
                builder.setMessage(R.string.clear_downloading_msg)
                builder.setNegativeButton(R.string.cancel, DismissClickListener())
                    .setPositiveButton(R.string.confirm, ConfirmClickListener(this))
                    .show()
            })
        }

        // Both adapters must exist before the page lists below are given them.
        downloadedAdapter = SongListAdapter(requireContext())

        downloadingAdapter = DownloadingAdapter(requireContext())

        val inflater = LayoutInflater.from(requireContext())

        binding.let { binding ->

            // Page layouts are bound by hand; a missing child view fails like a generated binding
            val downloadedView = inflater.inflate(R.layout.view_downloaded, null, false)
            val downloadedEmpty = ViewBindings.findChildViewById<View>(downloadedView, R.id.empty)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(downloadedView.resources.getResourceName(R.id.empty))
                )
            val downloadedEmptyBinding = EmptyStateBinding.bind(downloadedEmpty)
            // The as? cast happens before the null check, so a view with this id but of another
            // type throws ClassCastException, not the NullPointerException.
            val downloadedList = ViewBindings.findChildViewById<View>(downloadedView, R.id.rv_downloaded) as ScrollAnimationRecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(downloadedView.resources.getResourceName(R.id.rv_downloaded))
                )
            // The root of view_downloaded must be a CoordinatorLayout, or this cast fails.
            downloadedBinding = CoordinatorListBinding(
                downloadedView as CoordinatorLayout,
                downloadedEmptyBinding,
                downloadedList
            )

            downloadedBinding.list.let {
                // Only the bottom padding changes; the downloading list below gets the same sum.
                it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    ga2.h + ga2.j
                )

                it.setAdapter(downloadedAdapter)
            }

            val downloadingView = inflater.inflate(R.layout.view_downloading, null, false)
            val downloadingEmpty = ViewBindings.findChildViewById<View>(downloadingView, R.id.empty)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(downloadingView.resources.getResourceName(R.id.empty))
                )
            val downloadingEmptyBinding = EmptyStateBinding.bind(downloadingEmpty)
            val downloadingList = ViewBindings.findChildViewById<View>(downloadingView, R.id.rv_downloading) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(downloadingView.resources.getResourceName(R.id.rv_downloading))
                )
            // The root of view_downloading must be a ConstraintLayout for this cast.
            downloadingBinding = EmptyListBinding(
                downloadingView as ConstraintLayout,
                downloadingEmptyBinding,
                downloadingList
            )

            downloadingBinding.list.let {
                it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    ga2.h + ga2.j
                )

                it.setAdapter(downloadingAdapter)
            }

            // The order sets the page indices: 0 is downloaded and 1 is downloading. The page
            // listener, the tab listener and the button visibility all rely on this.
            val views = listOf(
                downloadedBinding.root, downloadingBinding.root
            )

            // Each title is the label, a space and a count, which starts as 0, for example
            // "Downloaded 0".
            val titles = arrayListOf(
                "${getString(R.string.downloaded)} ${0}",
                "${getString(R.string.downloading)} ${0}"
            )

            pagerAdapter = ViewPagerAdapter(
                views,
                titles
            )

            binding.viewPager.adapter = pagerAdapter

            // Builds one tab per adapter page and keeps the selected tab and the current page in
            // step.
            binding.tabLayout.setupWithViewPager(binding.viewPager)

            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                    // Acts only once scrolling settles, so buttons don't flicker mid-swipe. On
                    // page 1, search and menu go GONE and delete becomes VISIBLE; on page 0 it is
                    // the reverse. Before the first swipe, only the menu has been made visible, at
                    // setup.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {

                        val itemPosition = this@DownloadFragment.binding.viewPager.currentItem

                        this@DownloadFragment.binding.actionBar.let {
                            it.searchButton.visibility =
                                if (itemPosition == 0) View.VISIBLE else View.GONE
                            it.menuButton.visibility =
                                if (itemPosition == 0) View.VISIBLE else View.GONE
                            it.deleteButton.visibility =
                                if (itemPosition == 1) View.VISIBLE else View.GONE
                        }
                    }
                }

                // Left empty because only the settled state matters here.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {

                }
            })

            this.binding.tabLayout.addOnTabSelectedListener(object : TabSelectionListener() {
                // Scrolls whichever list the pager reports as current back to position 0.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (this@DownloadFragment.binding.viewPager.currentItem == 0) {
                        downloadedBinding.list.smoothScrollToPosition(0)
                    } else {
                        downloadingBinding.list.smoothScrollToPosition(0)
                    }
                }
            })

            // The listener gets both lists, since a tap on the toolbar may come while either page
            // is showing.
            this.binding.actionBar.toolbar.setOnClickListener(
                ScrollToTopClickListener(
                    this,
                    downloadedBinding.list,
                    downloadingBinding.list
                )
            )
        }

        // Same lazy read as the menu click. requireArguments throws if the fragment has no
        // arguments, and the !! below throws if "playlist" is absent.
        if (playlist == null) {
            playlist = requireArguments().getParcelable("playlist")
        }

        // Must be set before the DAO call below, which reads viewModel.playlistId to build its
        // query.
        viewModel.playlistId = playlist!!.playlistEntityId

        App.getInstance().let {
            // The observers are tied to viewLifecycleOwner, so they detach when the view is
            // destroyed even if the fragment lives on.
            it.database.playlistSongDao().observeSongIdsByPlaylist(viewModel.playlistId)
        }.observe(viewLifecycleOwner, ListUpdateObserver(this))

        // A new DownloadedSongsUpdater is built for each emission and applied to the list at once.
        viewModel.itemsData.observe(viewLifecycleOwner) { DownloadedSongsUpdater(this).invoke(it) }

        viewModel.downloadingData.observe(viewLifecycleOwner, DownloadListUpdater(this))

        viewModel.isLoading.observe(viewLifecycleOwner, LoadingVisibilityObserver(this))

        // With banners disabled the container is hidden with GONE, so it takes no space in the
        // layout.
        if (AdManager.adConfig.banner) {
            bannerAd?.load()
        } else {
            binding.bannerContainer.visibility = View.GONE
        }
    }

    override fun onKeywordsChanged(keywords: String) {
        // An empty string restores the full list instead of filtering on "".
        if (keywords.isEmpty()) {
            downloadedAdapter.resetToAll()
        } else {
            downloadedAdapter.filter(keywords)
        }

        // The empty state shows whenever nothing is visible, for example when a keyword matches no
        // downloaded song.
        downloadedBinding.emptyView.root.visibility = if (
            downloadedAdapter.shownItems.size == 0
        )
            View.VISIBLE
        else View.GONE
    }

    override fun hasSearchBar(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        // The base class handles the event first; here only DARK_MODE_CHANGED is acted on and
        // every other message is ignored.
        super.onMessageEvent(event)

        when (event.message) {

            Message.DARK_MODE_CHANGED -> {

                // Theme attributes are resolved again because colours set when the views were
                // built do not follow a theme change.
                val color = getColorInt(requireContext(), R.attr.my_windowBackground)
                binding.root.setBackgroundColor(color)

                binding.tabLayout.let {
                    val color = getColorInt(requireContext(), R.attr.my_titleColor)
                    val selectedColor = getColorInt(requireContext(), R.attr.my_colorPrimary)
                    it.setTabTextColors(
                        color,
                        selectedColor
                    )

                    val color2 = getColorInt(requireContext(), R.attr.my_titleColor)

                    downloadedBinding.emptyView.emptyText.setTextColor(color2)
                    downloadingBinding.emptyView.emptyText.setTextColor(color2)
                }

                // Setting a new factory makes RecyclerView drop its cached edge effects, so the
                // overscroll glow is rebuilt with the new theme.
                downloadedBinding.list.setEdgeEffectFactory(RecyclerView.EdgeEffectFactory())
                downloadingBinding.list.setEdgeEffectFactory(RecyclerView.EdgeEffectFactory())

                // A full rebind lets every visible row pick up the new colours.
                downloadedAdapter.notifyDataSetChanged()
                downloadingAdapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    companion object {
        var initialized2 = false
    }

    /**
     * Stateless singleton, wrapped by NormalClickListener for the back button.
     */
    object BackClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            EventBus.getDefault().post(MessageEvent(Message.NAVIGATION_BACK))
        }
    }

    /**
     * Looks up each required child in a fixed order: action_bar, app_bar_layout, banner_container,
     * loading, retry, tab_layout, view_pager. missingId is updated before each lookup, so the
     * first absent view is the one named in the exception. For example, if loading is absent, the
     * message names loading. The root of fragment_download must be a LinearLayout.
     */
    object BindingInflater : Function2<LayoutInflater, ViewGroup?, FragmentDownloadBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): FragmentDownloadBinding {
            // Inflated with attachToRoot false; the fragment machinery attaches the root later.
            val view = inflater.inflate(R.layout.fragment_download, container, false)
            var missingId = R.id.action_bar
            val actionBar = ViewBindings.findChildViewById<View>(view, R.id.action_bar)
            if (actionBar != null) {
                val actionBar = SearchToolbarBinding.bind(actionBar)
                missingId = R.id.app_bar_layout
                val appBarLayout = ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) as AppBarLayout?
                if (appBarLayout != null) {
                    missingId = R.id.banner_container
                    val bannerContainer = ViewBindings.findChildViewById<View>(view, R.id.banner_container) as RelativeLayout?
                    if (bannerContainer != null) {
                        missingId = R.id.loading
                        val loading = ViewBindings.findChildViewById<View>(view, R.id.loading)
                        if (loading != null) {
                            val loading = ProgressOnlyBinding.bind(loading)
                            missingId = R.id.retry
                            val retry = ViewBindings.findChildViewById<View>(view, R.id.retry)
                            if (retry != null) {
                                RetryStateBinding.bind(retry)
                                missingId = R.id.tab_layout
                                val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tab_layout) as TabLayout?
                                if (tabLayout != null) {
                                    missingId = R.id.view_pager
                                    val viewPager = ViewBindings.findChildViewById<View>(view, R.id.view_pager) as ViewPager?
                                    if (viewPager != null) {
                                        return FragmentDownloadBinding(
                                            view as LinearLayout,
                                            actionBar,
                                            bannerContainer,
                                            loading,
                                            tabLayout,
                                            viewPager
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; missingId then still holds the id of that
            // view.
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(missingName))
        }

    }
}
