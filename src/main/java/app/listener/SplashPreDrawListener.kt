package app.listener

import android.view.View
import android.view.ViewTreeObserver
import com.box.music.ui.activity.SplashActivity

// Holds back drawing until the splash activity reports it is ready
class SplashPreDrawListener(
    private val splashActivity: SplashActivity,
    private val rootView: View
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        return if (splashActivity.isReady) {
            rootView.viewTreeObserver.removeOnPreDrawListener(this)
            true
        } else false
    }
}
