/*
 * Opens the YouTube library feed in an embedded web view, shows Google's sign-in pages to the
 * user, and for every other finished page copies the page markup into pageSource through a
 * JavaScript bridge, passing the fragment and URL to PageResultCallback. The web view is set up
 * only after the view model's initialized value is true. Playlists the view model publishes fill
 * the checkable list, and confirm sends the shown items back to it. openUrl and the observers
 * switch the web view, loading, result and empty panels, so the most recent call decides what is
 * on screen.
 */
package app.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.YtImportBinding
import app.ui.list.YtImportPlaylistAdapter
import app.ui2.ForceLoadingDialog
import app.viewmodel.YtImportViewModel
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.box.music.utils.logInfo
import com.google.android.gms.internal.ads.ga2
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

class DialogHostFragment : BaseSearchFragment<YtImportBinding>({ inflater, container ->
    YtImportBinding.inflate(inflater, container, false)
}) {
    lateinit var adapter: YtImportPlaylistAdapter
    // Created in onViewCreated and dismissed each time importDone emits.
    lateinit var resultAdapter: ForceLoadingDialog
    val viewModel by viewModels<YtImportViewModel>()
    // The first page loaded once the web view has been configured.
    val libraryUrl = "https://www.youtube.com/feed/library"
    // Replaces the web view's default user agent, so requests identify as desktop Chrome on macOS.
    val userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36" +
            " (KHTML, like Gecko) Chrome/116.0.0.0 Safari/537.36"
    // Set by HtmlSourceBridge.sourceCode to the innerHTML of the page's html element, and empty
    // until a page other than a sign-in page finishes.
    var pageSource = ""

    override fun onDestroy() {
        super.onDestroy()
        // Turns off scripts, stops the current load, blanks the page and its history, then
        // destroys the web view; any exception thrown along the way is ignored.
        try {
            binding.webView.apply {
                settings.javaScriptEnabled = false
                stopLoading()
                loadUrl("about:blank")
                clearHistory()
                destroy()
            }
        } catch (_: Exception) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top padding comes from ga2.i, and the list below adds ga2.h plus ga2.j at its bottom.
        binding.root.updatePadding(top = ga2.i)
        binding.actionBar.titleText.text = getString(R.string.import_playlist)
        binding.actionBar.backButton.setOnClickListener(
            NormalClickListener {
                EventBus.getDefault().post(MessageEvent(Message.NAVIGATION_BACK))
            }
        )
        adapter = YtImportPlaylistAdapter(requireContext())
        binding.rvYtImport.apply {
            updatePadding(bottom = ga2.h + ga2.j)
            adapter = this@DialogHostFragment.adapter
        }
        binding.actionBar.changeAccountButton.setOnClickListener(NormalClickListener {
            // The logout load hides the account button and the results and shows the spinner; when
            // it finishes, it goes through onPageFinished like any other page.
            openUrl("https://www.youtube.com/logout?disable_polymer=true")
            binding.actionBar.changeAccountButton.isVisible = false
            binding.resultContainer.isVisible = false
            binding.loading.root.isVisible = true
            binding.empty.root.isVisible = false
        })
        binding.selectAll.setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                // Every onCheckedChanged call, the first one too, checks or unchecks every item.
                private var buttonTouched = true
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (buttonTouched) {
                        if (isChecked) adapter.checkAll()
                        else adapter.uncheckAll()
                    }
                    buttonTouched = true
                }
            }
        )
        binding.confirm.setOnClickListener(NormalClickListener {
            // Passes every shown item to the view model, unchecked ones too.
            viewModel.confirmSelection(adapter.shownItems)
        })
        resultAdapter = ForceLoadingDialog(requireContext())
        viewModel.initialized.observe(viewLifecycleOwner) {
            // False values are ignored; each true value repeats the whole setup and reloads the
            // library.
            if (!it) return@observe
            binding.webView.apply {
                webViewClient = object : WebViewClient() {
                    // This runs after every finished load, including logout, so pageSource always
                    // holds the markup of the last page that finished. Google's sign-in pages are
                    // shown for the user instead; any other page sends the view back to the library.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // Sign-in pages are made visible and skip the script, so pageSource keeps
                        // the markup of the page before them.
                        if (url?.startsWith("https://accounts.google.com") == true) {
                            binding.webView.isVisible = true
                            binding.loading.root.isVisible = false
                            return
                        }
                        // hand the page's markup to HtmlSourceBridge
                        val fetchPlaylistsJs = "javascript: (function() {" +
                            "window.htmlSource.sourceCode(document.getElementsByTagName('html')[0].innerHTML);" +
                            "})();"
                        // The callback receives this fragment and the finished URL, or an empty
                        // string when the URL is null.
                        view?.evaluateJavascript(fetchPlaylistsJs, PageResultCallback(this@DialogHostFragment, url ?: "")).also {
                            "fetching playlists".logInfo()
                        }
                    }
                }
                webChromeClient = object : WebChromeClient() {
                }
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = false
                    javaScriptCanOpenWindowsAutomatically = false
                    userAgentString = this@DialogHostFragment.userAgent
                    // This name must match window.htmlSource in the onPageFinished script; the
                    // page can reach only methods marked with JavascriptInterface.
                    addJavascriptInterface(HtmlSourceBridge(), "htmlSource")
                }
                CookieManager.getInstance().apply {
                    setAcceptCookie(true)
                    // Accepts cookies, including third-party ones for this web view, so cookies
                    // set during sign-in are sent on later loads.
                    setAcceptThirdPartyCookies(binding.webView, true)
                }
                openUrl(libraryUrl)
            }
        }
        viewModel.playlists.observe(viewLifecycleOwner) {
            // An empty list (none found, or the last ones imported) hides the result list and shows
            // the empty state.
            if (it.isEmpty()) {
                binding.actionBar.changeAccountButton.isVisible = false
                binding.resultContainer.isVisible = false
                binding.empty.root.isVisible = true
                binding.loading.root.isVisible = false
                return@observe
            }
            // A non-empty list replaces the adapter's contents, hides the web view and shows the
            // total; for example, 12 playlists make totalCount read 12.
            adapter.replaceAll(it)
            binding.webView.isVisible = false
            binding.resultContainer.isVisible = true
            binding.loading.root.isVisible = false
            binding.totalCount.text = adapter.itemCount.toString()
        }
        viewModel.importFinished.observe(viewLifecycleOwner) {
            "importFinished: $it".logInfo()
            // Builds a handler from the emitted value and keeps no reference to it.
            ImportResultHandler(it)
        }
        viewModel.importDone.observe(viewLifecycleOwner) {
            resultAdapter.dismiss()
        }
        // The observer is given this fragment, so it can act on the fragment when isReady changes.
        viewModel.isReady.observe(viewLifecycleOwner, ForceLoadingObserver(this))
    }

    inner class HtmlSourceBridge {
        @JavascriptInterface
        fun sourceCode(html: String) {
            pageSource = html
        }
    }

    fun openUrl(s: String) {
        // An empty URL returns before any visibility changes. Otherwise the web view stays hidden
        // behind the loading view until onPageFinished or the playlists observer shows something
        // else.
        if (s.isEmpty()) return
        binding.webView.apply {
            isVisible = false
            binding.loading.root.isVisible = true
            loadUrl(s)
            s.also { "newUrl: $it".logInfo() }
        }
    }

    fun updateSelectedCount() {
        // Counts the true checked flags among the shown items; with three shown and two checked,
        // selectedCount reads 2.
        val checked = adapter.shownItems.map(PlaylistInfo::checked)
            .count(true::equals)
        val checkedStr = checked.toString()
        binding.selectedCount.text = checkedStr
    }

    @SuppressLint("PrivateResource")
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        val message = messageEvent.message
        when (message) {
            Message.DARK_MODE_CHANGED -> {
                // Colours are read again from theme attributes after the mode switch, then applied
                // to the root, the counters, the select-all background and the confirm button.
                val backgroundColor = getColorInt(requireContext(), R.attr.my_windowBackground)
                binding.root.setBackgroundColor(backgroundColor)
                val titleColor = getColorInt(requireContext(), R.attr.my_titleColor)
                binding.selectedCount.setTextColor(titleColor)
                binding.slash.setTextColor(titleColor)
                binding.totalCount.setTextColor(titleColor)
                val drawable = ContextCompat.getDrawable(
                    requireContext(), R.drawable.control_background_40dp_material)
                binding.selectAll.background = drawable
                val stateList = requireContext().getColorStateList(R.color.mtrl_text_btn_text_color_selector)
                binding.confirm.apply {
                    setTextColor(stateList)
                    iconTint = requireContext().getColorStateList(R.color.mtrl_text_btn_text_color_selector)
                    rippleColor = requireContext().getColorStateList(R.color.mtrl_btn_text_btn_ripple_color)
                    backgroundTintList = requireContext().getColorStateList(
                        R.color.mtrl_btn_text_btn_bg_color_selector)
                    strokeColor = requireContext().getColorStateList(R.color.mtrl_btn_stroke_color_selector)
                }
                // A new edge effect factory and a full rebind make the list and every row draw
                // again with the current theme.
                binding.rvYtImport.edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                adapter.notifyDataSetChanged()
            }

            // Posted from outside this fragment whenever the checked state changes, so the counter
            // is recomputed from the adapter each time.
            Message.SELECTED_COUNT_CHANGED -> updateSelectedCount()

            else -> {}
        }
    }
}
