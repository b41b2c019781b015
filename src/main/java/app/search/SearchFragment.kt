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
import androidx.fragment.app.h0_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.TabSelectionListener
import app.ui.binding.SearchBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.music.your.v2.R
import kotlin.jvm.internal.FunctionAdapter

/**
 * Returns the same fragment on every call; ViewModelStoreProvider uses it as its owner producer.
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

/**
 * Reads the owner's store on each call instead of keeping it.
 */
class ViewModelStoreProvider(private val ownerProducer: FragmentProvider) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}

// Looks up a view the layout must contain and fails with its resource name when it is missing
private fun <T : View> View.requireChild(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Every listed child must exist in fragment_search, and the root must be a ConstraintLayout. The
 * first missing child stops inflation with a NullPointerException that names its resource. The
 * view is not attached to the container; the caller adds it.
 */
object SearchBindingInflater : Function2<LayoutInflater, ViewGroup?, SearchBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?): SearchBinding {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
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
 * The tab position indexes the fragment list directly. A position with no matching fragment, or a
 * failing onPageSelected, is caught and printed, so a tab switch never throws.
 */
class TabSelectedListener(private val fragments: List<BaseListFragment<*>>) : TabSelectionListener() {
    override fun onTabSelected(tab: TabLayout.Tab) {
        try {
            fragments[tab.position].onPageSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Fragments and titles share positions, so titles needs at least as many entries as fragments. The
 * page count follows the fragments.
 */
class SearchPagerAdapter(
    private val fragments: List<BaseListFragment<*>>,
    private val titles: List<String>,
    fm: FragmentManager
) : h0_2(fm) {

    override fun getCount() = fragments.size
    override fun getPageTitle(position: Int): CharSequence = titles[position]
    override fun getItem(position: Int): Fragment = fragments[position]
}

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers are equal when they wrap the same function, so an observer can be removed with
     * a fresh wrapper around the same lambda. hashCode also follows the function, which keeps
     * hashing consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
            && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
