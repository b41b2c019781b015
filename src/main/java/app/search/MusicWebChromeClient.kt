package app.search

import android.Manifest
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.constraintlayout.widget.ConstraintLayout
import pub.devrel.easypermissions.EasyPermissions
import app.ui.binding.FragmentBinding
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.logInfo
import org.greenrobot.eventbus.EventBus

class MusicWebChromeClient(private val fragment: YoutubeFragment) : WebChromeClient() {
    override fun onConsoleMessage(m: ConsoleMessage?): Boolean {
        val url = m?.message()
        if (url?.contains("/watch?v=") == true) {
            logInfo("console: $url")
            val finalUrl = "https://m.youtube.com$url"
            fragment.query = finalUrl
            fragment.viewModel.onUrlChanged(fragment.query)
            // Move the menu anchor to where the web view was last touched
            val menuAnchor = (fragment.binding!! as FragmentBinding).menuAnchor
            val params = menuAnchor.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = (fragment.binding!! as FragmentBinding).webView.downX.toInt()
            params.topMargin = (fragment.binding!! as FragmentBinding).webView.downY.toInt()
            menuAnchor.layoutParams = params
        }
        return super.onConsoleMessage(m)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val resources = request.resources
        // Only the first resource is logged, and an empty array logs null.
        val first = if (resources.isEmpty()) null else resources[0]
        logInfo("webview permission request: $first")
        // Only audio capture is handled and granted, and any other resource is denied.
        if (request.resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
            if (EasyPermissions.hasPermissions(fragment.requireContext(), Manifest.permission.RECORD_AUDIO)) {
                request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
            } else {
                // Without RECORD_AUDIO the request is denied, so the page may ask again, and an
                // event asks for the permission.
                request.deny()
                EventBus.getDefault().post(MessageEvent(Message.REQUEST_RECORD_AUDIO_PERMISSION))
            }
        } else {
            request.deny()
        }
    }
}
