package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout

/** Binding of R.layout.fragment_search, built by app.search.SearchBindingInflater (named arguments). */
class SearchBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val bannerContainer: RelativeLayout,
    @JvmField val cancel: TextView,
    @JvmField val chipGroup: ChipGroup,
    @JvmField val clSearchBar: ConstraintLayout,
    @JvmField val clearAllHistory: ImageView,
    @JvmField val etSearch: EditText,
    @JvmField val hotSearchContainer: ConstraintLayout,
    @JvmField val ivDelete: ImageView,
    @JvmField val ivSearchIcon: ImageView,
    @JvmField val quickSearchContainer: ConstraintLayout,
    @JvmField val resultContainer: LinearLayout,
    @JvmField val rvSearchHistory: RecyclerView,
    @JvmField val rvSuggestion: RecyclerView,
    @JvmField val searchHistoryContainer: ConstraintLayout,
    @JvmField val suggestionContainer: MaterialCardView,
    @JvmField val tabLayout: TabLayout,
    @JvmField val tvHotSearch: TextView,
    @JvmField val tvSearchHistory: TextView,
    @JvmField val viewPager: ViewPager
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /** The (inflater, container) form SearchFragment passes as its binding factory. */
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?) =
            app.search.SearchBindingInflater(inflater, container)
    }
}
