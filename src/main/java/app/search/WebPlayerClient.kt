/*
 * Watches navigation inside a YoutubeFragment's WebView and sets that fragment's floating menu to
 * match the current page. Each history update takes exactly one branch. The menu is hidden when
 * background play is off, shown for watch or playlist URLs with the anchor moved to the button, or
 * hidden for any other URL. A shorts URL is instead saved once, with the anchor placed at the last
 * touch point. All binding access sits inside one try block, so failures go to the fragment's
 * error reporter.
 */
package app.search

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.box.music.utils.logInfo
import app.ui.binding.FragmentBinding
import app.playback.PlayerState

class WebPlayerClient(val host: YoutubeFragment) : WebViewClient() {

        override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
            val fragment = host
            super.doUpdateVisitedHistory(view, url, isReload)
            logInfo("history: $url")
            try {
                // Checked first, so with background play off no URL can show the menu.
                if(!PlayerState.isBgEnabled()){
                    val fragmentBinding = fragment.binding as FragmentBinding
                    fragmentBinding.fabMenu.visibility = View.GONE
                }else if (url.contains("watch?v=") || url.contains("list=")) {
                    fragment.query = url
                    val fragmentBinding = fragment.binding as FragmentBinding
                    fragmentBinding.fabMenu.show()
                    val lp = fragmentBinding.menuAnchor.layoutParams as ConstraintLayout.LayoutParams
                    // The anchor's margins copy the button's current left and top, so the anchor
                    // sits at the button's corner.
                    lp.leftMargin = fragmentBinding.fabMenu.left.toFloat().toInt()
                    lp.topMargin = fragmentBinding.fabMenu.top.toFloat().toInt()
                    fragmentBinding.menuAnchor.layoutParams = lp
                } else if (url.contains("youtube.com/shorts/") && url.endsWith("#bottom-sheet")) {
                    // Only the first shorts URL is kept; while savedQuery is non-empty, later
                    // shorts URLs change nothing.
                    if (fragment.savedQuery.isEmpty()) {
                        fragment.savedQuery = url
                        fragment.query = fragment.savedQuery
                        fragment.viewModel.setCurrentUrl(fragment.query)
                        val fragmentBinding = fragment.binding as FragmentBinding
                        val lp =
                            fragmentBinding.menuAnchor.layoutParams as ConstraintLayout.LayoutParams
                        // Uses the last recorded touch coordinates rather than the button
                        // position.
                        lp.leftMargin = fragmentBinding.touchView.downX.toFloat().toInt()
                        lp.topMargin = fragmentBinding.touchView.downY.toFloat().toInt()
                        fragmentBinding.menuAnchor.layoutParams = lp
                    }
                } else {
                    val fragmentBinding = fragment.binding as FragmentBinding
                    fragmentBinding.fabMenu.hide()
                }
            } catch (error: Exception) {
                // A null binding or a failed cast lands here instead of escaping the WebView
                // callback.
                fragment.reportBindingError(error)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Returns early when the fragment's binding is null, so nothing is logged then.
            if (host.binding == null) return
            logInfo("onPageFinished: $url")
        }


    }
