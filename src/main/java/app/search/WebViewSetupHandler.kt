/*
 * Configures the panel's web view and loads the fragment's page, whatever Boolean is passed in.
 * JavaScript is enabled, the fragment's JsInterface is exposed to the page, and navigation goes
 * through AccountWebViewClient.
 */
package app.search

import android.webkit.WebSettings
import android.webkit.WebView
import app.ui.binding.PanelBinding

class WebViewSetupHandler(private val fragment: DialogHostFragment) : Function1<Boolean, Unit> {
    override fun invoke(vipState: Boolean) {
        val binding = fragment.binding as PanelBinding
        binding.webView.apply {
            // Page scripts reach the interface under the name local_obj.
            addJavascriptInterface(fragment.JsInterface(), "local_obj")
            settings.apply {
                defaultTextEncodingName = "utf-8"
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                useWideViewPort = true
                loadWithOverviewMode = true
                userAgentString = fragment.userAgent
            }
            webViewClient = AccountWebViewClient(fragment)
            loadUrl(fragment.url)
        }
    }
}
