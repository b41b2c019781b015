/*
 * Drives an embedded sign-in flow by reacting to page loads in a WebView. While a page on the
 * account-management host loads, the web view is hidden behind the loading view. When that page
 * finishes, the fragment's finishSignIn runs with its signInData. Pages on the sign-in host are
 * shown again. Any other page's HTML is read through JavaScript and passed to PageResultCallback
 * with its URL.
 */
package app.search

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.AccountWebBinding
import com.box.music.utils.logInfo

class AccountWebViewClient(val fragment: DialogHostFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning false lets the WebView load every navigation itself, so each page reaches
        // onPageStarted and onPageFinished.
        return false
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // 进入账户页面时隐藏webview，显示加载动画
        if (url.startsWith("https://myaccount.google.com")) {
            with(fragment.binding as AccountWebBinding) {
                webView.visibility = View.GONE
                loading.root.visibility = View.VISIBLE
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        logInfo("onPageFinished: $url")
        // runCatching catches and drops any failure here, such as a binding that is not an
        // AccountWebBinding.
        kotlin.runCatching {
            if (url.startsWith("https://myaccount.google.com")) {
                fragment.finishSignIn(fragment.signInData)
            } else if (url.startsWith("https://accounts.google.com/")) {
                with(fragment.binding as AccountWebBinding) {
                    webView.visibility = View.VISIBLE
                    loading.root.visibility = View.GONE
                }
            } else {
                // 获取页面源码，通过js接口回调
                val callback = PageResultCallback(fragment, url)
                val javaScript =
                    "javascript:window.local_obj.sourceCode('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');"

                with(fragment.binding as AccountWebBinding) {
                    webView.evaluateJavascript(javaScript, callback)
                }
            }
        }
    }

}
