/*
 * Builds the search screen: a search field with suggestions, history and hot-search chips, and a
 * pager of result tabs. The set and order of the tabs depend on whether background music is
 * enabled and where search was opened from. Typing asks the view model for suggestions. Submitting
 * a keyword through performSearch pushes it into each result page that has not loaded yet, records
 * it, and swaps the quick-search area for the results. Back either returns from suggestions to the
 * last results or posts a navigation-back event, and keywordSubmitted together with
 * suggestionsShowing decides which.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.TabSelectionListener
import app.ui.binding.SearchBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.music.your.v2.R
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.iterator
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import app.playback.PlayerState
import app.ui.list.SearchHistoryAdapter
import app.ui.list.SuggestionAdapter
import app.viewmodel.SearchViewModel
import ads.AdManager
import ads.BannerAdManager
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.google.android.gms.internal.ads.ga2
import com.google.android.material.chip.Chip
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus

/**
 * Returns the same fragment on every call, so it can serve as a lazy owner producer.
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

/**
 * Reads the view model store from whatever fragment the producer returns, at call time rather than
 * at construction.
 */
class ViewModelStoreProvider2(private val ownerProducer: FragmentProvider) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}

// Looks up a view the layout must contain and fails with its resource name when it is missing
private fun <T : View> View.requireChild(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Inflates the search layout without attaching it to the container and wraps its views in a
 * SearchBinding. The layout root must be a ConstraintLayout, or the cast throws.
 */
object SearchBindingInflater : Function2<LayoutInflater, ViewGroup?, SearchBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?): SearchBinding {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Each child is looked up by id, so a missing one stops binding with its resource name in
        // the error.
        return SearchBinding(
            rootView = view as ConstraintLayout,
            bannerContainer = view.requireChild<RelativeLayout>(R.id.banner_container),
            cancel = view.requireChild<TextView>(R.id.cancel),
            chipGroup = view.requireChild<ChipGroup>(R.id.chip_group),
            clSearchBar = view.requireChild<ConstraintLayout>(R.id.cl_search_bar),
            clearAllHistory = view.requireChild<ImageView>(R.id.clear_all_history),
            etSearch = view.requireChild<EditText>(R.id.et_search),
            hotSearchContainer = view.requireChild<ConstraintLayout>(R.id.hot_search_container),
            ivDelete = view.requireChild<ImageView>(R.id.iv_delete),
            ivSearchIcon = view.requireChild<ImageView>(R.id.iv_search_icon),
            quickSearchContainer = view.requireChild<ConstraintLayout>(R.id.quick_search_container),
            resultContainer = view.requireChild<LinearLayout>(R.id.result_container),
            rvSearchHistory = view.requireChild<RecyclerView>(R.id.rv_search_history),
            rvSuggestion = view.requireChild<RecyclerView>(R.id.rv_suggestion),
            searchHistoryContainer = view.requireChild<ConstraintLayout>(R.id.search_history_container),
            suggestionContainer = view.requireChild<MaterialCardView>(R.id.suggestion_container),
            tabLayout = view.requireChild<TabLayout>(R.id.tab_layout),
            tvHotSearch = view.requireChild<TextView>(R.id.tv_hot_search),
            tvSearchHistory = view.requireChild<TextView>(R.id.tv_search_history),
            viewPager = view.requireChild<ViewPager>(R.id.view_pager)
        )
    }
}

/**
 * Tells the result page at the selected tab's position that it was selected. The list must be in
 * the same order as the pager's pages.
 */
class TabSelectedListener(private val fragments: List<BaseListFragment<*>>) : TabSelectionListener() {
    override fun onTabSelected(tab: TabLayout.Tab) {
        try {
            // Any exception, including an out-of-range position, is printed and dropped, so a
            // failure here does not crash tab switching.
            fragments[tab.position].onPageSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Serves a fixed list of pages with their titles. The titles list must be at least as long as the
 * fragments list, because the count comes from the fragments alone.
 */
class SearchPagerAdapter(
    private val fragments: List<BaseListFragment<*>>,
    private val titles: List<String>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    override fun getCount() = fragments.size
    override fun getPageTitle(position: Int): CharSequence = titles[position]
    override fun getItem(position: Int): Fragment = fragments[position]
}

/**
 * Adapts a plain function to a LiveData Observer and exposes that function as its delegate, so two
 * adapters wrapping the same function compare equal.
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any Observer that is also a FunctionAdapter whose delegate equals this function,
     * whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
            && function == other.getFunctionDelegate()
    }

    /**
     * Hashes on the function alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}

class SearchFragment : BaseSearchFragment<SearchBinding>(SearchBinding::inflate) {
    /**
     * Read once when the fragment is constructed. It fixes the tab set, whether suggestions are
     * fetched, and which pages performSearch refreshes.
     */
    private val musicEnabled = PlayerState.isBgEnabled()
    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var searchSongFragment: SearchMusicFragment
    private lateinit var searchPlaylistFragment: SearchResultFragment
    private lateinit var searchRadioFragment: SearchRadioFragment
    private lateinit var searchMP3Fragment: SearchMp3Fragment
    lateinit var suggestionAdapter: SuggestionAdapter
    lateinit var searchHistoryAdapter: SearchHistoryAdapter
    /**
     * Created in onViewCreated and destroyed in onDestroy; it is null before the view exists.
     */
    private var bannerAds: BannerAdManager? = null

    /**
     * Set once performSearch has run. Back uses it to choose between returning to the results and
     * leaving the screen.
     */
    private var keywordSubmitted = false
    /**
     * Back returns to the results instead of leaving only when this flag and keywordSubmitted are
     * both true. performSearch and back both reset it.
     */
    var suggestionsShowing = false
    /**
     * Cache for getSearchFrom; it stays null until the first read.
     */
    private var searchFrom: String? = null
    /**
     * The keyword that performSearch submits. Clicks on chips, suggestions and history rows set it
     * before calling performSearch.
     */
    var keyword: String = ""

    internal val viewModel by viewModels<SearchViewModel>()
    fun getViewModel() = viewModel

    class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = function(value)
    }

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Releases the banner, stops the search job and puts the window back into pan mode before the
     * base class tears down. The soft-input mode belongs to the activity window, so it outlives
     * this fragment unless it is restored here.
     */
    override fun onDestroy() {
        try {
            // A failure while destroying the banner is ignored, so the rest of the teardown still
            // runs.
            bannerAds?.destroy()
        } catch (ignore: Exception) {
        }
        viewModel.destroySearchJob()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onDestroy()
    }

    /**
     * Once the view exists, wires up the banner, search field, result pager, suggestion and
     * history lists, and view model observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerAds = BannerAdManager(requireActivity(), binding.bannerContainer)
        // While search is open, the keyboard overlays the screen without resizing or panning it.
        // performSearch and onDestroy switch the window back to pan.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // etSearch and inputManager are assigned before any listener that reads them is attached.
        etSearch = binding.etSearch
        inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager = inputMethodManager

        // Cancel behaves like back, so it may only leave the suggestions rather than the whole
        // screen.
        binding.cancelButton.setOnClickListener(NormalClickListener {
            handleBackPress()
        })
        binding.root.updatePadding(top = ga2.i)

        // Each page gets the keyword current at creation time, which is an empty string unless it
        // was set before the view was built.
        searchMP3Fragment = SearchMp3Fragment().apply { arguments = Bundle().apply { putString("keyword", keyword) } }
        searchSongFragment = SearchMusicFragment().apply { arguments = Bundle().apply { putString("keyword", keyword) } }
        searchPlaylistFragment = SearchResultFragment().apply { arguments = Bundle().apply { putString("keyword", keyword) } }
        searchRadioFragment = SearchRadioFragment().apply { arguments = Bundle().apply { putString("keyword", keyword) } }

        // Tab order depends on where the search was opened from
        val fragments = if (musicEnabled) {
            // With music enabled there are four pages. When opened from MUSIC the music page comes
            // first; otherwise radio leads.
            if (getSearchFrom() == "MUSIC") {
                listOf(*
                    arrayOf<BaseListFragment<*>>(
                        searchSongFragment,
                        searchPlaylistFragment,
                        searchRadioFragment,
                        searchMP3Fragment
                    )
                )
            } else {
                listOf(*
                    arrayOf<BaseListFragment<*>>(
                        searchRadioFragment,
                        searchSongFragment,
                        searchPlaylistFragment,
                        searchMP3Fragment
                    )
                )
            }
        } else {
            // Without music only the MP3 and radio pages exist, with MP3 first when opened from
            // MUSIC.
            if (getSearchFrom() == "MUSIC") {
                listOf(*
                    arrayOf<BaseListFragment<*>>(
                        searchMP3Fragment,
                        searchRadioFragment
                    )
                )
            } else {
                listOf(*
                    arrayOf<BaseListFragment<*>>(
                        searchRadioFragment,
                        searchMP3Fragment
                    )
                )
            }
        }

        // The titles follow exactly the same four branches, so each title lines up with the page
        // at its index. Reordering one list without the other mislabels the tabs.
        val titles = if (musicEnabled) {
            if (getSearchFrom() == "MUSIC") {
                listOf(*
                    arrayOf(
                        getString(R.string.music),
                        getString(R.string.playlist),
                        getString(R.string.radio),
                        "FREE MP3"
                    )
                )
            } else {
                listOf(*
                    arrayOf(
                        getString(R.string.radio),
                        getString(R.string.music),
                        getString(R.string.playlist),
                        "FREE MP3"
                    )
                )
            }
        } else {
            if (getSearchFrom() == "MUSIC") {
                listOf(*
                    arrayOf(
                        "FREE MP3",
                        getString(R.string.radio)
                    )
                )
            } else {
                listOf(*
                    arrayOf(
                        getString(R.string.radio),
                        "FREE MP3"
                    )
                )
            }
        }

        binding.viewPager.adapter =
            SearchPagerAdapter(fragments, titles, childFragmentManager)
        // A limit equal to the page count keeps every page alive once created, instead of dropping
        // pages far from the current tab.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(fragments))

        etSearch.onFocusChangeListener = SuggestionsFocusListener(this)

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Empty text hides the suggestions and brings back the quick-search area. Non-empty
            // text only requests suggestions, and only with music enabled, so the containers are
            // left as they were.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    val isEmpty = s.isEmpty()
                    if (isEmpty) {
                        binding.suggestionContainer.visibility = View.GONE
                        binding.quickSearchContainer.visibility = View.VISIBLE
                    } else {
                        if (musicEnabled) {
                            // Fetch suggestions for the text typed so far
                            viewModel.searchSuggestionCoroutine(
                                keyword = s.toString()
                            )
                        }
                    }
                    // The clear button shows only while there is text and the field has focus. For
                    // example, text set by performSearch after focus is cleared leaves it hidden.
                    binding.ivDelete.visibility = if (s.isNotEmpty() && etSearch.hasFocus()) View.VISIBLE else View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) = Unit
        })
        etSearch.setOnKeyListener(SearchKeyListener(this))
        etSearch.setOnEditorActionListener(SearchEditorActionListener(this))

        binding.ivDelete.setOnClickListener(ClearSearchClickListener(this))

        suggestionAdapter = SuggestionAdapter(requireContext()).apply {
            // Tapping a suggestion row searches it at once, while onSuggestionClick only copies it
            // into the field for further editing.
            onItemClick = { sug ->
                keyword = sug
                performSearch()
            }
            onSuggestionClick = { sug ->
                setSearchText(sug)
            }
        }
        binding.rvSuggestions.adapter = suggestionAdapter

        binding.ivClearHistory.setOnClickListener(ClearHistoryClickListener(this))
        searchHistoryAdapter = SearchHistoryAdapter(requireContext()).apply {
            // History works the same way: a row click searches its keyword, a keyword click fills
            // the field, and delete asks the view model to remove that entry.
            onItemClick = { kw ->
                keyword = kw.keyword
                performSearch()
            }
            onKeywordClick = { sug ->
                setSearchText(sug.keyword)
            }
            onDeleteClick = { kw ->
                viewModel.removeSearchHistoryJob(kw)
            }
        }
        binding.rvSearchHistory.adapter = searchHistoryAdapter

        binding.rvSearchHistory.updatePadding(
            bottom = ga2.h + ga2.j
        )

        // Inside this class, FunctionObserver refers to the nested Boolean observer below. It
        // passes each delayElapsed value to SearchFocusObserver while the view lifecycle is at
        // least started.
        viewModel.delayElapsed.observe(viewLifecycleOwner, FunctionObserver(
            SearchFocusObserver(this)
        ))

        // The banner loads only when the ad config allows it; otherwise its container is removed
        // from the layout.
        if (AdManager.adConfig.banner) {
            bannerAds?.load()
        } else {
            binding.bannerContainer.visibility = View.GONE
        }
    }

    /**
     * A typed Observer<Boolean> that forwards each value to the given function. Within this class
     * it shadows the top-level FunctionObserver.
     */
    private class FunctionObserver(private val function: Function1<Boolean, Unit>) : Observer<Boolean> {

        override fun onChanged(value: Boolean) {
            function.invoke(value)
        }
    }

    /**
     * Reads searchFrom from the arguments on the first call and caches it. A missing key or a null
     * value gives MUSIC, and requireArguments throws if the fragment has no arguments.
     */
    fun getSearchFrom(): String? {
        if (searchFrom == null) {
            val b = requireArguments()
            searchFrom = b.getString("searchFrom", "MUSIC")
        }
        return searchFrom
    }

    /**
     * With a submitted keyword and suggestions on screen, back restores the last keyword in the
     * field and shows the results again. In every other case it clears focus and posts
     * NAVIGATION_BACK.
     */
    fun handleBackPress() {
        if (keywordSubmitted && suggestionsShowing) {
            // Leave the suggestions and go back to the results of the last search
            suggestionsShowing = false
            etSearch.clearFocus()
            etSearch.setText(keyword)
            binding.ivDelete.visibility = View.GONE
            binding.quickSearchContainer.visibility = View.GONE
            binding.suggestionContainer.visibility = View.GONE
            binding.resultContainer.visibility = View.VISIBLE
        } else {
            etSearch.clearFocus()
            EventBus.getDefault().post(MessageEvent(Message.NAVIGATION_BACK))
        }
    }

    /**
     * Marks a keyword as submitted, hands it to each result page that has not loaded yet, passes
     * it to the view model, and switches the screen from quick search to results.
     */
    fun performSearch() {
        keywordSubmitted = true
        suggestionsShowing = false
        // Returns the window to pan mode, undoing the no-adjust mode set when the view was
        // created.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        if (musicEnabled) {
            val keyword = this.keyword
            // Pages that report loaded are left as they are. Each other page has its old results
            // cleared before the new request.
            if (!searchSongFragment.loaded) {
                try {
                    // Any exception while clearing is swallowed, so the request below is still
                    // attempted.
                    searchSongFragment.viewModel.data.clear()
                    searchSongFragment.viewModel.data2.value = mutableListOf()
                } catch (ignore: Exception) {
                }
                try {
                    // Hides both the empty view and the list, resets paging to page 1 and requests
                    // the keyword. An exception at any step skips the rest of this block.
                    searchSongFragment.binding.empty.root.visibility = View.GONE
                    searchSongFragment.binding.recyclerView.visibility = View.GONE
                    searchSongFragment.keyword = keyword
                    searchSongFragment.viewModel.currentPage = 1
                    searchSongFragment.viewModel.requestData(keyword)
                } catch (ignore: Exception) {
                }
            }
            if (!searchPlaylistFragment.loaded) {
                try {
                    searchPlaylistFragment.viewModel.data.clear()
                    searchPlaylistFragment.viewModel.data2.value = mutableListOf()
                } catch (ignore: Exception) {
                }
                try {
                    searchPlaylistFragment.binding.empty.root.visibility = View.GONE
                    searchPlaylistFragment.binding.recyclerView.visibility = View.GONE
                    searchPlaylistFragment.keyword = keyword
                    searchPlaylistFragment.viewModel.currentPage = 1
                    searchPlaylistFragment.viewModel.requestData(keyword)
                } catch (ignore: Exception) {
                }
            }
            if (!searchMP3Fragment.loaded) {
                try {
                    searchMP3Fragment.viewModel.data.clear()
                    searchMP3Fragment.viewModel.data2.value = mutableListOf()
                } catch (ignore: Exception) {
                }
                // The MP3 and radio pages run their own search instead of the view-model paging
                // steps.
                searchMP3Fragment.search(keyword)
            }
            if (!searchRadioFragment.loaded) {
                try {
                    searchRadioFragment.viewModel.data.clear()
                    searchRadioFragment.viewModel.data2.value = mutableListOf()
                } catch (ignore: Exception) {
                }
                searchRadioFragment.search(keyword)
            }
        } else {
            // Without music only the two existing pages are refreshed, radio first.
            if (!searchRadioFragment.loaded) {
                try {
                    searchRadioFragment.viewModel.data.clear()
                    searchRadioFragment.viewModel.data2.value = mutableListOf()
                } catch (ignore: Exception) {
                }
                searchRadioFragment.search(keyword)
            }

            if (!searchMP3Fragment.loaded) {
                try {
                    searchMP3Fragment.viewModel.data.clear()
                    searchMP3Fragment.viewModel.data2.value = mutableListOf()
                } catch (ignore: Exception) {
                }
                searchMP3Fragment.search(keyword)
            }
        }

        viewModel.searchKeywordCoroutine(keyword)

        etSearch.clearFocus()
        // Setting the text fires the text watcher, which with music enabled requests suggestions
        // for the keyword again. Clearing focus first keeps the clear button hidden.
        etSearch.setText(keyword)
        binding.ivDelete.visibility = View.GONE
        binding.quickSearchContainer.visibility = View.GONE
        binding.suggestionContainer.visibility = View.GONE
        binding.resultContainer.visibility = View.VISIBLE
    }

    // Puts the text into the search field and moves the cursor to its end
    private fun setSearchText(text: String) {
        etSearch.setText(text)
        etSearch.setSelection(etSearch.text.length)
    }

    /**
     * Reacts to three EventBus messages: a back press addressed to this class, a theme switch, and
     * a request to focus the search field.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.ON_BACK_PRESSED -> {
                // Back events name their target in extraString, and events for other screens are
                // ignored.
                if (SearchFragment::class.java.simpleName != messageEvent.extraString) return
                handleBackPress()
            }
            Message.DARK_MODE_CHANGED -> {
                // Re-reads each themed color and drawable from the current context, so the views
                // that are already built follow the new mode.
                binding.root.setBackgroundColor(requireContext().getColorInt(R.attr.my_windowBackground))
                binding.searchBarContainer.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_fragment_search_bar)
                val color = requireContext().getColorInt(R.attr.my_searchBarIcon)
                binding.ivSearch.imageTintList = ColorStateList.valueOf(color)
                binding.ivDelete.imageTintList = ColorStateList.valueOf(color)
                val color2 = requireContext().getColorInt(R.attr.my_titleColor)
                binding.etSearch.setTextColor(color2)
                binding.cancelButton.setTextColor(color2)
                binding.tvSuggestionTitle.setTextColor(color2)
                binding.tvHistoryTitle.setTextColor(color2)
                binding.ivClearHistory.imageTintList = ColorStateList.valueOf(color2)
                binding.ivClearHistory.background = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_item_background_borderless)
                binding.rvSuggestions.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_fragment_search_bar)
                binding.rvSearchHistory.edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                binding.rvSuggestions.edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                // Full rebinds let the existing rows pick up the new theme.
                searchHistoryAdapter.notifyDataSetChanged()
                suggestionAdapter.notifyDataSetChanged()
                val chipBackground = requireContext().getColorInt(R.attr.my_searchBarBg)
                val chipRipple = requireContext().getColorInt(R.attr.my_ripple_color)
                // Only the Chip children of the group are recolored; other views are skipped.
                for (view in binding.chipGroup) {
                    if (view is Chip) {
                        view.chipBackgroundColor = ColorStateList.valueOf(chipBackground)
                        view.rippleColor = ColorStateList.valueOf(chipRipple)
                        view.setTextColor(color2)
                    }
                }
                // Unselected tabs use the title color and the selected tab uses the primary color.
                binding.tabLayout.setTabTextColors(color2,
                    requireContext().getColorInt(R.attr.my_colorPrimary))
                binding.ivDelete.background = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_item_background_borderless)
            }
            Message.SEARCH_ACTIVE -> {
                // Focusing the field triggers the focus listener attached in onViewCreated.
                etSearch.requestFocus()
            }
            else -> {}
        }
    }
}
