/*
 * Hosts a WebView showing mobile YouTube search results, with an optional banner ad below it.
 * onViewCreated configures the WebView's clients and user agent, loads the search URL and observes
 * viewModel.webInfo, while the fab sends the current query to the view model. A Timer running a
 * PollTimerTask exists only between onStart and onStop. EventBus messages drive the home, back and
 * dark-mode actions, and onDestroy releases the ad and the WebView.
 */
package app.search

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.binding.FragmentYtBinding
import app.viewmodel.YtViewModel
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NormalClickListener
import com.box.music.utils.dp
import com.box.music.utils.getColorInt
import com.box.music.utils.logInfo
import com.google.android.gms.internal.ads.ga2
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import app.search.UiTimerTask as PollTimerTask
import app.search.WebPlayerClient as YoutubeWebViewClient
import app.search.MusicWebChromeClient as YoutubeWebChromeClient

class YoutubeFragment :
    BaseSearchFragment<FragmentYtBinding>(FragmentYtBinding::inflate) {

    val viewModel by viewModels<YtViewModel>()
    /**
     * Created in onViewCreated and released in onDestroy; any earlier instance is destroyed before
     * a new one is made.
     */
    private var bannerAdView: ads.BannerAdManager? = null
    /**
     * Loaded when the view is created and again on WEB_VIEW_HOME.
     */
    private val searchUrl = "https://m.youtube.com/results?search_query=music&sp=EgIQAw%253D%253D"
    /**
     * Passed to viewModel.onUrlChanged when the fab is tapped.
     */
    var query = ""
    var savedQuery = ""

    /**
     * Both are null while stopped, and onStart checks timer for null so it never schedules twice.
     */
    private var timer: Timer? = null
    private var timerTask: PollTimerTask? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Reports a binding that was already released so the host can react
    fun handleBindingException(e: Exception) {
        // Only a NullPointerException is reported, tagged with this class's simple name; other
        // exceptions are dropped.
        if (e is NullPointerException) {
            val event = MessageEvent(Message.FRAGMENT_BINDING_NULL)
            event.extraString = YoutubeFragment::class.java.simpleName
            EventBus.getDefault().post(event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each teardown has its own try, so a failing ad destroy cannot skip WebView cleanup, and
        // an already released binding makes binding!! throw into the catch.
        try {
            bannerAdView?.destroy()
        } catch (e: Exception) {
        }
        try {
            with(binding!!.webView) {
                settings.javaScriptEnabled = false
                stopLoading()
                // Loading a blank page and clearing history before destroy leaves the WebView with
                // no page loaded.
                loadUrl("about:blank")
                clearHistory()
                destroy()
            }
        } catch (e: Exception) {
        }

    }

    override fun onStart() {
        super.onStart()
        if (timer == null) {
            timer = Timer()
            val task = PollTimerTask(this)
            timerTask = task
            // First run after 1000 ms, then every 500 ms.
            timer?.schedule(task, 1000, 500)
        }
        logInfo("start timer")
    }

    override fun onStop() {
        super.onStop()
        // Both are nulled because a cancelled java.util.Timer cannot schedule again, so the next
        // onStart must build new ones.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        logInfo("cancel timer")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerAdView?.destroy()
        bannerAdView = ads.BannerAdManager(requireActivity(), binding!!.bannerContainer)
        with(binding!!.webView) {

            val webViewLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Adds ga2.h and ga2.j to 56.dp(...), and reassigning layoutParams makes the WebView
            // apply the new margin.
            webViewLayoutParams.bottomMargin = 56.dp(requireContext()) + ga2.h + ga2.j
            layoutParams = webViewLayoutParams
        }

        with(binding!!) {

            fabMenu.setOnClickListener(NormalClickListener {
                viewModel.onUrlChanged(query)
            })

            with(webView) {

                settings.javaScriptEnabled = true
                settings.userAgentString =
                    "Mozilla/5.0 (Linux; Android 12; Pixel 3 Build/SP1A.210812.016.C1; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/120.0.6099.230 Mobile Safari/537.36"

                webViewClient = YoutubeWebViewClient(this@YoutubeFragment)
                webChromeClient = YoutubeWebChromeClient(this@YoutubeFragment)

                loadUrl(searchUrl)
            }
        }
        // Tied to viewLifecycleOwner so observation stops with the view; every emission builds a
        // fresh WebInfoMenuAction.
        viewModel.webInfo.observe(viewLifecycleOwner, Observer { WebInfoMenuAction(this)(it) })
        // When banners are off the container is set to GONE, so it takes no layout space.
        if (ads.AdManager.adConfig.banner) {
            bannerAdView?.load()
        } else {
            binding.bannerContainer.visibility = View.GONE
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.WEB_VIEW_HOME -> {
                with(binding!!) {
                    webView.loadUrl(searchUrl)
                }
            }

            Message.WEB_VIEW_BACK -> {
                with(binding!!) {
                    // Back moves through WebView history first; only with none left does the host
                    // get NAVIGATION_BACK.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        EventBus.getDefault().post(MessageEvent(Message.NAVIGATION_BACK))
                    }
                }
            }

            Message.DARK_MODE_CHANGED -> {
                with(binding!!) {
                    // The page is reloaded and the root and divider colors are re-resolved from
                    // theme attributes.
                    webView.reload()
                    root.setBackgroundColor(requireContext().getColorInt(R.attr.my_windowBackground))
                    divider.setBackgroundColor(requireContext().getColorInt(R.attr.my_divider_color))
                }
            }

            else -> {}
        }
    }
}
