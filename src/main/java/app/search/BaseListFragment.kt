/*
 * Shows a list with an optional cover header, banner ad, pull-to-refresh and keyword filtering,
 * while subclasses supply the title, adapter, view model, source id and cover URL. onViewCreated
 * lays out the views and builds the adapter. It then asks the view model to load data for
 * getSourceId() and observes the result, loading and error LiveData, which switch the list,
 * loading, empty and retry views. updateCover loads the cover into the header views and passes a
 * Palette of a blurred copy to an ActivityCallbackHandler built with this fragment. The titleColor
 * field is the state that updateColors and updateStatusBarStyle both read, and a dark-mode message
 * reapplies every theme-derived color.
 */
package app.search

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.box.music.io.entity.getHqCover
import com.box.music.io.entity.getIdByCover
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.ui.activity.BaseActivity
import com.box.music.utils.NormalClickListener
import com.box.music.utils.PlayerType
import com.box.music.utils.YtCropTransformation
import com.box.music.utils.dp
import com.box.music.utils.getColorInt
import com.box.music.utils.getColorRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import jp.wasabeef.glide.transformations.BlurTransformation
import com.google.android.gms.internal.ads.ga2
import com.music.your.v2.R
import ads.AdManager
import ads.BannerAdManager
import app.playback.PlayerState
import app.ui.binding.PlaylistBinding
import app.ui.list.BaseListAdapter
import app.ui2.DialogClickListener
import app.viewmodel.BaseListViewModel
import app.search.SwipeRefreshListener as BackendSync
import app.search.AppBarOffsetListener as KeywordWatcher

/**
 * Uses PlaylistBinding::inflate, so every subclass shares the same layout, including the header,
 * action bar, swipe layout, retry, empty and loading views.
 */
abstract class BaseListFragment<T> : BaseFragment<PlaylistBinding>(
    PlaylistBinding::inflate
) {

    /**
     * Assigned only in onViewCreated, so any earlier access, such as a keyword change before the
     * view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: BaseListAdapter<T>
    /**
     * Replaced by a new BannerAdManager on every onViewCreated, and destroyed again in onDestroy.
     */
    var bannerAd: BannerAdManager? = null

    override fun onDestroy() {
        // Any exception from destroying the banner is swallowed, so releaseResources and
        // super.onDestroy still run.
        try {
            bannerAd?.destroy()
        } catch (e: Exception) {
        }
        releaseResources()
        super.onDestroy()
    }

    abstract fun getTitle(): String
    abstract fun hasHeader(): Boolean
    abstract fun isBannerEnabled(): Boolean

    companion object {

        const val DEFAULT_FLAG = 0
    }

    abstract fun createAdapter(): BaseListAdapter<T>
    abstract fun setupHeader()
    abstract fun getSourceId(): String
    abstract fun getCoverUrl(): String
    abstract fun getViewModel(): BaseListViewModel<T>

    open fun onDataReady() {

    }

    open fun otherFunction() {}

    open fun isRefreshable() = false
    open val isSwipeEnabled = false
    open val isCollapsible = false
    open val isSwipeable = false
    open val enableSearch = false
    open val enableFilter = false

    open fun releaseResources() {}

    var loaded = false

    fun onPageSelected() {}

    /**
     * An empty keyword string restores the full list, and any other string filters it. Afterwards
     * the empty view is shown exactly when the adapter has no items left to show, for example when
     * a query matches nothing.
     */
    final override fun onKeywordsChanged(keywords: String) {
        if (keywords.isEmpty()) {
            adapter.resetToAll()
        } else {
            adapter.filter(keywords)
        }
        binding.empty.root.isVisible = adapter.shownItems.isEmpty()
    }

    /**
     * Expands the app bar with animation and scrolls back to the first row, so the header is
     * visible again once search closes.
     */
    final override fun onSearchHidden() {
        binding.appBarLayout.setExpanded(true, true)
        binding.recyclerView.smoothScrollToPosition(0)
    }

    // Color.WHITE (-1) marks that no color has been taken from the cover yet
    var titleColor = Color.WHITE
    /**
     * The status bar is left untouched while the full player is showing or before the base class
     * reports initialized. Otherwise the luminance of the resolved title color chooses the style:
     * a black title (luminance 0) passes true to setLightStatusBar, and the default white sentinel
     * is first swapped for the theme's my_titleColor.
     */
    final override fun updateStatusBarStyle() {
        if (PlayerState.player == PlayerType.FULL) return
        if (!initialized) return
        if (ColorUtils.calculateLuminance(
                if (titleColor == Color.WHITE) {
                    getColorInt(requireContext(), R.attr.my_titleColor)
                } else {
                    titleColor
                }
            ) < 0.5
        ) {
            (requireActivity() as BaseActivity).setLightStatusBar(true)
        } else {
            (requireActivity() as BaseActivity).setLightStatusBar(false)
        }
    }

    /**
     * Must run after the view and adapter exist, because each observer is bound to
     * viewLifecycleOwner and writes into binding views.
     */
    open fun initObservers() {
        getViewModel().resultLiveData.observe(viewLifecycleOwner, ObserverWrapper { items ->
        
                adapter.updateItems(items)

                // Invisible rather than gone, so the list keeps its layout space while it is
                // empty.
                binding.recyclerView.isInvisible = items.isEmpty()

                // The empty view shows only when loading is hidden, retry is hidden and items is
                // empty. The retry check reads retry's visibility before the next line hides it.
                // For example, with no items and retry showing, empty stays hidden and then retry
                // is hidden too.
                binding.empty.root.isVisible = binding.loading.root.isVisible.not() &&
                        binding.retry.root.run {
                            isVisible || items.isEmpty().not()
                        }.not()
                binding.retry.root.isVisible = false

                // Reapplies the active query from the base class to freshly delivered items, so
                // new data does not show rows the search would exclude.
                if (searchVisible) adapter.filter(keywords)
            
        })

        getViewModel().isLoading.observe(viewLifecycleOwner, ObserverWrapper { isLoading ->
        
                binding.loading.root.isVisible = isLoading
                // Each loading change hides the empty view; the result observer decides again when
                // new items arrive.
                binding.empty.root.isVisible = false
            
        })

        getViewModel().isError.observe(viewLifecycleOwner, ObserverWrapper { isError ->
        
                binding.retry.root.isVisible = isError
                binding.empty.root.isVisible = false
            
        })

    }

    /**
     * The order of steps matters here. The adapter is created before the RecyclerView receives it
     * and before setupHeader and otherFunction, which may use it. loadData is requested before the
     * observers are attached, and LiveData still delivers its latest value once they observe.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Destroys a banner left over from an earlier view of this fragment before it is replaced.
        bannerAd?.destroy()
        bannerAd = BannerAdManager(requireActivity(), binding.bannerContainer)
        // Resets to the white sentinel so a recreated view does not keep the color taken from a
        // previous cover.
        titleColor = Color.WHITE
        binding.actionBar.title.text = getTitle()
        // The action bar and the fake toolbar are both offset by ga2.i, and the header height
        // below adds the same value to its 238 dp base.
        binding.actionBar.root.updatePadding(top = ga2.i)
        binding.fakeToolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = ga2.i
        }
        binding.headerContainer.run {
            updateLayoutParams<ViewGroup.LayoutParams> {
                height = 238.dp(requireContext()) + ga2.i
            }
        }
        binding.headerTitle.text = getTitle()
        binding.actionBar.backButton.setOnClickListener(NormalClickListener { v ->
            (v.context as? Activity)?.onBackPressed()
        })
        binding.actionBar.moreButton.setOnClickListener(DialogClickListener(1, this))
        binding.apply {
            // An empty title hides the whole action bar and app bar, not just the text.
            if (getTitle().isEmpty()) {
                actionBar.root.isVisible = false
                appBarLayout.isVisible = false
            }
            headerContainer.isVisible = hasHeader()
            bgCover.isVisible = hasHeader()
        }
        adapter = createAdapter()
        binding.recyclerView.run {
            updatePadding(
                bottom = 50.dp(requireContext()) + ga2.h + ga2.j
            )
            val lm = LinearLayoutManager(requireContext())
            layoutManager = lm
            addOnScrollListener(LoadMoreScrollListener(lm, this@BaseListFragment))
            adapter = this@BaseListFragment.adapter
        }
        // The retry view's click handler is built with this fragment.
        binding.retry.root.setOnClickListener(ModeClickListener(this))
        setupHeader()
        otherFunction()
        binding.swipeRefreshLayout.run {
            // Pull-to-refresh starts disabled here, whatever isSwipeEnabled or isRefreshable
            // return; the spinner's end position and the trigger distance are both 120 dp.
            isEnabled = false
            setProgressViewEndTarget(true, 120.dp(requireContext()))
            setDistanceToTriggerSync(120.dp(requireContext()))
            setColorSchemeResources(
                getColorRes(
            
                        requireContext(), R.attr.my_colorPrimary
            
            )
            )
            setProgressBackgroundColorSchemeColor(
                getColorInt(
            
                        requireContext(), R.attr.my_dialog_bg
            
            )
            )
            // The refresh listener receives both this fragment and the swipe layout itself.
            setOnRefreshListener(BackendSync(this@BaseListFragment, this))
        }
        binding.appBarLayout.run {
            // App bar offset changes are reported to this fragment through the listener.
            addOnOffsetChangedListener(KeywordWatcher(this@BaseListFragment))
        }
        updateCover()
        onDataReady()
        getViewModel().loadData(getSourceId())
        initObservers()
        // The banner loads only when the subclass enables it and the remote ad config allows
        // banners; otherwise its container is hidden, not just left empty.
        if (isBannerEnabled() && AdManager.adConfig.banner) {
            bannerAd?.load()
        } else {
            binding.bannerContainer.isVisible = false
        }
    }

    /**
     * Does nothing for fragments without a header. An empty URL clears the blurred views, shows
     * the default cover and resets the title color to the sentinel, then repaints at once because
     * no palette callback will follow.
     */
    fun updateCover() {
        if (hasHeader().not()) return
        if (getCoverUrl().isEmpty()) {
            binding.headerBlur.setImageDrawable(null)
            binding.cover.setImageResource(R.drawable.default_cover)
            binding.bgCover.setImageDrawable(null)
            titleColor = Color.WHITE
            updateColors()
            updateStatusBarStyle()
        } else {
            // headerBlur and bgCover both get the same cover blurred with radius 10.
            binding.headerBlur.run {
                Glide.with(requireContext())
                    .load(getCoverUrl())
                    .transform(BlurTransformation(10))
                    .into(this)
            }

            binding.bgCover.run {
                Glide.with(requireContext())
                    .load(getCoverUrl())
                    .transform(BlurTransformation(10))
                    .into(this)
            }

            // Covers under the img.youtube.com/vi/ prefix are reloaded by their extracted id as
            // the high-quality version and cropped with YtCropTransformation; other URLs load as
            // they are.
            if (getCoverUrl().startsWith("https://img.youtube.com/vi/")) {
                binding.cover.run {
                    Glide.with(requireContext())
                        .load(getHqCover(getCoverUrl().getIdByCover()))
                        .transform(YtCropTransformation())
                        .placeholder(R.drawable.default_cover)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this)
                }
            } else {
                binding.cover.run {
                    Glide.with(requireContext())
                        .load(getCoverUrl())
                        .placeholder(R.drawable.default_cover)
                        .into(this)
                }
            }

            // A separate bitmap request is made only for color sampling. submit() has no view
            // target, so the result goes only to the listener.
            Glide.with(requireContext())
                .asBitmap()
                .load(
                    getCoverUrl()
                )
                .transform(
                    BlurTransformation(10)
                )
                .listener(
                    object : RequestListener<Bitmap> {

                        // Returning false leaves failure handling to Glide, and no color callback
                        // runs, so titleColor keeps its current value.
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?,
                            target: Target<Bitmap>, isFirstResource: Boolean
                        ) = false

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any, target: Target<Bitmap>?,
                            dataSource: DataSource, isFirstResource: Boolean
                        ): Boolean {
                            val builder = Palette.Builder(
                                resource
                            )
                            // Clearing the default filters lets Palette count every color,
                            // including near-black and near-white ones it would otherwise skip.
                            builder.clearFilters()
                            builder.generate(
                                ActivityCallbackHandler(
                                    this@BaseListFragment
                                )
                            )
                            // Returning false lets Glide continue its normal delivery after the
                            // palette is queued.
                            return false
                        }
                    }
                )
                .submit()
        }
    }

    /**
     * The local titleColor shadows the field: the white sentinel becomes the theme's
     * my_titleColor, and that one value tints every action-bar control, the header texts and the
     * header icon.
     */
    fun updateColors() {
        val titleColor = if (titleColor == Color.WHITE) {
            getColorInt(
        
                    requireContext(), R.attr.my_titleColor
            
        )
        } else {
            titleColor
        }
        binding.actionBar.run {
            backButton.imageTintList = ColorStateList.valueOf(titleColor)
            title.setTextColor(titleColor)
            searchButton.imageTintList = ColorStateList.valueOf(titleColor)
            sortButton.imageTintList = ColorStateList.valueOf(titleColor)
            selectButton.imageTintList = ColorStateList.valueOf(titleColor)
            addButton.imageTintList = ColorStateList.valueOf(titleColor)
            actionText.setTextColor(titleColor)
        }
        binding.headerTitle.setTextColor(titleColor)
        binding.headerSubtitle.setTextColor(titleColor)
        binding.headerIcon.run {
            // Tints the header icon drawable in place.
            drawable.setTint(titleColor)
        }
    }

    /**
     * Only DARK_MODE_CHANGED is handled. The theme attributes are read again and applied to every
     * view that has fixed colors, since those do not change on their own.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent.message) {
            Message.DARK_MODE_CHANGED -> {
                updateColors()
                updateStatusBarStyle()

                val dialogBg =
                    getColorInt(
                
                            requireContext(),
                        R.attr.my_dialog_bg
                
                )
                binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(dialogBg)

                val windowBg =
                    getColorInt(
                
                            requireContext(),
                        R.attr.my_windowBackground
                
                )
                binding.root.setBackgroundColor(windowBg)
                binding.headerShape.setBackgroundColor(windowBg)
                binding.contentBg.setBackgroundColor(windowBg)
                binding.bgCover.setBackgroundColor(windowBg)

                val headerBg =
                    getColorInt(
                
                            requireContext(),
                        R.attr.my_user_playlist_header_bg
                
                )
                binding.headerBlur.setBackgroundColor(headerBg)
                binding.cover.setBackgroundColor(headerBg)

                // With a real cover URL the loaded image stays as it is; only the default cover is
                // set again so it matches the new theme.
                if (getCoverUrl().isEmpty()) {
                    binding.cover.setImageResource(R.drawable.default_cover)
                }

                val titleTextColor =
                    getColorInt(
                
                            requireContext(),
                        R.attr.my_titleColor
                
                )
                binding.empty.text.setTextColor(titleTextColor)

                val subtitleColor =
                    getColorInt(
                
                            requireContext(),
                        R.attr.my_subtitleColor
                
                )
                binding.headerShape.drawable.setTint(subtitleColor)

                val primaryColor =
                    getColorInt(
                
                            requireContext(),
                        R.attr.my_colorPrimary
                
                )
                binding.retry.let { retry ->
                    retry.icon.imageTintList = ColorStateList.valueOf(primaryColor)
                    retry.text.setTextColor(primaryColor)
                }

                // A fresh EdgeEffectFactory replaces the RecyclerView's current factory when the
                // theme changes.
                binding.recyclerView.edgeEffectFactory = RecyclerView.EdgeEffectFactory()

                // Rebinds every row so the adapter's views pick up the new theme colors.
                adapter.notifyDataSetChanged()
            }
            else -> Unit
        }
    }

}
