/*
 * Hosts a pager of child pages: a DiscoverFragment and a YoutubeFragment, or the YoutubeFragment
 * alone, with an optional search bar and tabs. onViewCreated fills the fragments list through
 * initFragments, gives titles and pages to a pager adapter and attaches the tabs. The adapter, the
 * tab listener and the event handler all index the same fragments list, so its order must stay
 * discover-first, YoutubeFragment-last. Bus events rebuild the pages, restyle the views for dark
 * mode, or turn back and reselect actions into further bus events that depend on the current page.
 */
package app.search

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.config.App
import app.ui.BaseFragment
import app.ui.TabSelectionListener
import app.ui.binding.HomeBinding
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NormalClickListener
import com.box.music.utils.SearchFrom
import com.box.music.utils.getColorInt
import com.box.music.utils.logInfo
import com.google.android.gms.internal.ads.ga2
import com.google.android.material.tabs.TabLayout
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseFragment<HomeBinding>({ inflater, parent ->
    val view = inflater.inflate(R.layout.fragment_discover, parent, false)
    HomeBinding.bind(view)
}) {

    // Evaluated once, when the fragment is constructed. It controls both the visibility of the
    // search bar and tabs and whether the discover page exists, so a later mode change only takes
    // effect on a new instance.
    private val showSearchBar = isLocalMode() || isMusicMode()
    private val fragments = ArrayList<BaseFragment<*>>()

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            tvNotice.visibility = if (isMusicMode() && App.remoteConfig?.downloadFix == true) View.VISIBLE else View.GONE
            root.updatePadding(top = ga2.i)

            // Tapping the bar does not open search here; it posts a SEARCH event tagged as coming
            // from music for bus subscribers to handle.
            clSearchBar.setOnClickListener(NormalClickListener {
                EventBus.getDefault().post(MessageEvent(Message.SEARCH).apply {
                    searchFrom = SearchFrom.MUSIC
                })
            })

            clSearchBar.visibility = if (showSearchBar) View.VISIBLE else View.GONE
            tabLayout.visibility = if (showSearchBar) View.VISIBLE else View.GONE
        }
        initFragments()
        // Titles are indexed by page position, so they must match the order set in initFragments:
        // two titles with the search bar, one without.
        val titles = if (showSearchBar) listOf(getString(R.string.discover), getString(R.string.world)) else listOf(getString(R.string.world))
        val pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }

            // Returning POSITION_NONE makes the pager drop and re-request every page on
            // notifyDataSetChanged, which is how the instances built by a later initFragments call
            // replace the old ones.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }

        binding!!.apply {
            viewPager.adapter = pagerAdapter
            // Keeping as many offscreen pages as there are fragments (one or two) stops the pager
            // from destroying either page when the user switches tabs.
            viewPager.offscreenPageLimit =fragments.size
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.addOnTabSelectedListener(object : TabSelectionListener() {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    try {
                        // Tab positions line up with the fragments list, so the page at the
                        // selected position gets onSearchHidden; any exception it throws is
                        // dropped.
                        fragments[tab.position].onSearchHidden()
                    } catch (e: Exception){

                    }
                }
            })
        }
    }

    private fun initFragments() {
        fragments.clear()
        // Position 0 is DiscoverFragment only when the search bar shows. YoutubeFragment is always
        // the last entry, which the back and reselect handlers rely on.
        fragments.addAll(if (showSearchBar) listOf(DiscoverFragment(), YoutubeFragment()) else listOf(YoutubeFragment()))
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.FRAGMENT_BINDING_NULL -> {
                // Drop the old child fragments and rebuild the pages
                val fm = childFragmentManager
                // Every child fragment the child manager currently holds is removed in one
                // transaction before fresh instances are built, so the adapter does not hand back
                // the old ones.
                fm.beginTransaction().apply {
                    fm.fragments.forEach {
                        remove(it)
                        logInfo("remove fragment: ${it.javaClass.simpleName}")
                    }
                }.commit()
                initFragments()
                binding!!.viewPager.adapter?.notifyDataSetChanged()
            }
            Message.DARK_MODE_CHANGED -> {
                binding!!.apply {
                    // Each colour is resolved again from the current theme attributes and pushed
                    // onto the existing views.
                    val color1 = requireContext().getColorInt(R.attr.my_windowBackground)
                    root.setBackgroundColor(color1)
                    clSearchBar.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_fragment_search_bar)
                    val color2 = requireContext().getColorInt(R.attr.my_subtitleColor)
                    ivSearchIcon.imageTintList = ColorStateList.valueOf(color2)
                    tvSearch.setTextColor(color2)


                    tabLayout.setTabTextColors(
                        requireContext().getColorInt(R.attr.my_titleColor),
                        requireContext().getColorInt(R.attr.my_colorPrimary)
                    )
                }
            }
            Message.DISCOVER_PAGE_BACK -> {
                // With two pages and currentItem 1 (the last page, YoutubeFragment), back posts
                // WEB_VIEW_BACK; on page 0 it posts NAVIGATION_BACK. With a single page it always
                // posts WEB_VIEW_BACK.
                if (fragments.size == 1 || (fragments.size > 1) && (binding!!.viewPager.currentItem == fragments.size - 1)) {
                    EventBus.getDefault().post(MessageEvent(Message.WEB_VIEW_BACK))
                } else {
                    EventBus.getDefault().post(MessageEvent(Message.NAVIGATION_BACK))
                }
            }
            Message.NAV_ITEM_RE_SELECTED -> {
                val itemId = messageEvent.extraInt
                // Reselecting any other bottom item is ignored, and this return leaves
                // onMessageEvent.
                if (itemId != R.id.page_discover) return
                // Same page test as for back: on the last page WEB_VIEW_HOME is posted, otherwise
                // YT_MUSIC_SCROLL_TOP.
                if (fragments.size == 1 || (fragments.size > 1) && (binding!!.viewPager.currentItem == fragments.size - 1)) {
                    EventBus.getDefault().post(MessageEvent(Message.WEB_VIEW_HOME))
                } else {
                    EventBus.getDefault().post(MessageEvent(Message.YT_MUSIC_SCROLL_TOP))
                }
            }
            else -> {

            }
        }
    }
}
