/*
 * Base fragment that inflates its view through the supplied binding factory and stays registered
 * on the EventBus for as long as its view exists. For subclasses whose hasSearchBar returns true,
 * it wires a toolbar search bar. onCreateView must run before onViewCreated, because it sets fm,
 * which onViewCreated reads. The search views are lateinit and are assigned only on the search-bar
 * path, so closeSearch and the listeners rely on that path having run. Bus messages retint the
 * toolbar when dark mode changes and turn back presses into either closing search or navigating
 * back.
 */
package app.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.playback.PlayerState
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.ui.activity.BaseActivity
import com.box.music.utils.NormalClickListener
import com.box.music.utils.PlayerType
import com.box.music.utils.getColorInt
import com.google.android.material.appbar.AppBarLayout
import com.music.your.v2.R
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * viewBindingFactory is called on every onCreateView, so binding is replaced each time the view is
 * recreated.
 */
@Suppress("unused")
open class BaseSearchFragment<T : ViewBinding>(val viewBindingFactory: (LayoutInflater, ViewGroup?) -> T) :
    Fragment() {
    lateinit var fm: FragmentManager
    lateinit var binding: T
    lateinit var viewSwitcher: ViewSwitcher
    lateinit var toolbar: View
    lateinit var ivSearch: View
    lateinit var searchBar: View
    lateinit var searchBarCancel: View
    lateinit var etSearch: EditText
    lateinit var etDelete: View
    lateinit var inputManager: InputMethodManager
    /**
     * True while the ViewSwitcher shows the search bar instead of the toolbar; back handling
     * checks it to close search before navigating.
     */
    var searchVisible = false
    /**
     * Mirrors the search field's text and is reset to empty when search closes.
     */
    var keywords = ""
    var initialized = true
    override fun onDestroy() {
        super.onDestroy()
        // Runs after onDestroyView, so this fragment is already unregistered and will not receive
        // its own FRAGMENT_DESTROY.
        EventBus.getDefault().post(MessageEvent(Message.FRAGMENT_DESTROY))
    }

    /**
     * Final so subclasses cannot skip unregistering; paired with registration in onCreateView,
     * events stop reaching a fragment whose views are gone.
     */
    final override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    open fun hasSearchBar(): Boolean {
        // Only PlaylistFragment gets a search bar by default; other subclasses override this to
        // opt in.
        return this is PlaylistFragment
    }

    open fun onSearchHidden() {}
    /**
     * setText("") still fires the text watcher, which sets keywords again and calls
     * onKeywordsChanged(""), so subclasses see the cleared query.
     */
    fun closeSearch() {
        searchVisible = false
        keywords = ""
        etSearch.clearFocus()
        viewSwitcher.showPrevious()
        etSearch.setText("")
    }

    /**
     * Called on every text change with the full current text, including the empty text set by
     * closeSearch.
     */
    open fun onKeywordsChanged(keywords: String) {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restyles the status bar only when the fragment manager already holds back-stack entries.
        if (fm.backStackEntryCount > 0) {
            updateStatusBarStyle()
        }
        view.setOnTouchListener(ConsumeTouchListener())
        // Any exception while wiring the search views is printed and swallowed, which can leave
        // later lateinit fields unassigned.
        try {
            if (!hasSearchBar()) {
                // Returning inside the try skips all search setup, so the search fields stay unset
                // for fragments without a search bar.
                return
            }
            inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            ivSearch = view.findViewById(R.id.toolbar_search)
            ivSearch.visibility = View.VISIBLE
            viewSwitcher = view.findViewById(R.id.view_switcher)
            toolbar = view.findViewById(R.id.toolbar)
            searchBar = view.findViewById(R.id.search_bar)
            searchBarCancel = view.findViewById(R.id.search_bar_cancel)
            etSearch = view.findViewById(R.id.search_bar_et_search)
            etDelete = view.findViewById(R.id.search_bar_edit_text_delete)
            // The field takes focus before showSoftInput, so the keyboard opens for it.
            ivSearch.setOnClickListener(NormalClickListener {
                searchVisible = true
                viewSwitcher.showNext()
                etSearch.requestFocus()
                inputManager.showSoftInput(etSearch, 0)
            })
            searchBarCancel.setOnClickListener(NormalClickListener {
                closeSearch()
            })
            etSearch.setOnFocusChangeListener(SearchFocusListener(this))
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    if (charSequence != null) {
                        val keywordsInput = charSequence.toString()
                        keywords = keywordsInput
                        onKeywordsChanged(keywords)
                        // For example, typing "a" while focused shows the delete button, and
                        // clearing back to "" hides it.
                        val visible = charSequence.isNotEmpty() && etSearch.hasFocus()
                        etDelete.visibility = if (visible) View.VISIBLE else View.GONE
                    }
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
            etDelete.setOnClickListener(ClearTextClickListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun updateStatusBarStyle() {
        // Leaves the status bar untouched while the player is in FULL mode.
        if (PlayerState.playerType == PlayerType.FULL) return
        // A title color with luminance under 0.5 (a dark color) selects setLightStatusBar(true),
        // and brighter colors select false.
        if (ColorUtils.calculateLuminance(requireContext().getColorInt(R.attr.my_titleColor)) < 0.5) {
            (requireActivity() as BaseActivity).setLightStatusBar(true)
        } else {
            (requireActivity() as BaseActivity).setLightStatusBar(false)
        }
    }

    /**
     * MAIN mode delivers events on the main thread, so the view changes below can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.DARK_MODE_CHANGED -> {
                // Each lookup is null-safe, so a missing view or a layout without a given id is
                // skipped; colors are reread from theme attributes so they follow the new mode.
                view?.findViewById<AppBarLayout>(R.id.app_bar_layout)
                    ?.setBackgroundTintList(ColorStateList.valueOf(requireContext().getColorInt(R.attr.my_windowBackground)))
                val titleColor = requireContext().getColorInt(R.attr.my_titleColor)
                view?.findViewById<ImageView>(R.id.toolbar_back)?.apply {
                    imageTintList = ColorStateList.valueOf(titleColor)
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_item_background_borderless)
                }
                view?.findViewById<ImageView>(R.id.toolbar_search)?.apply {
                    imageTintList = ColorStateList.valueOf(titleColor)
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_item_background_borderless)
                }
                view?.findViewById<ImageView>(R.id.toolbar_menu)?.apply {
                    imageTintList = ColorStateList.valueOf(titleColor)
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_item_background_borderless)
                }
                view?.findViewById<ImageView>(R.id.toolbar_delete)?.apply {
                    imageTintList = ColorStateList.valueOf(titleColor)
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_item_background_borderless)
                }
                view?.findViewById<ImageView>(R.id.toolbar_change_account)?.apply {
                    imageTintList = ColorStateList.valueOf(titleColor)
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_item_background_borderless)
                }
                view?.findViewById<TextView>(R.id.toolbar_title)?.setTextColor(titleColor)
                view?.findViewById<EditText>(R.id.search_bar_et_search)?.setTextColor(titleColor)
                view?.findViewById<TextView>(R.id.search_bar_cancel)?.setTextColor(titleColor)
                view?.findViewById<ConstraintLayout>(R.id.search_bar_container)
                    ?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_fragment_search_bar)
                val searchBarIconColor = requireContext().getColorInt(R.attr.my_searchBarIcon)
                view?.findViewById<ImageView>(R.id.search_bar_search_icon)
                    ?.setImageTintList(ColorStateList.valueOf(searchBarIconColor))
                view?.findViewById<ImageView>(R.id.search_bar_edit_text_delete)?.apply {
                    imageTintList = ColorStateList.valueOf(searchBarIconColor)
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.selectable_item_background_borderless)
                }
            }
            Message.ON_BACK_PRESSED -> {
                // Back presses are broadcast to every registered fragment; only the one whose
                // class simple name equals extraString acts, e.g. extraString "SearchFragment"
                // reaches SearchFragment only.
                val simpleName = this.javaClass.simpleName
                val extraString = messageEvent.extraString
                if (simpleName != extraString) return
                if (searchVisible) {
                    closeSearch()
                } else {
                    EventBus.getDefault().post(MessageEvent(Message.NAVIGATION_BACK))
                }
            }
            else -> {}
        }
    }

    /**
     * An open transaction animates only the entering fragment with right_in, and a close animates
     * only the exiting one with right_out; every other case returns null, and nextAnim is ignored.
     */
    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> {
                if (enter) AnimationUtils.loadAnimation(requireContext(), R.anim.right_in) else null
            }
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> {
                if (!enter) AnimationUtils.loadAnimation(requireContext(), R.anim.right_out) else null
            }
            else -> {
                null
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard prevents a second registration when onCreateView runs again for the same
        // instance, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // fm is the activity's support fragment manager, not this fragment's child manager.
        fm = requireActivity().supportFragmentManager
        binding = viewBindingFactory(inflater, container)
        return binding.root
    }

    companion object {
        const val NONE = 0
    }
}
