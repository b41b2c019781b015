/*
 * Pads the main activity's layout for system window insets by storing the top inset and the first
 * nonzero bottom inset in fields of ga2. On every pass it pads the player page, the bottom inset
 * view and the top control container with those stored values, and it sets the nav view's height
 * from ga2.g once that is nonzero.
 */
package app.listener

import android.view.View
import android.view.WindowInsets
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.dp
import com.google.android.gms.internal.ads.ga2
import com.music.your.v2.R

class WindowInsetsListener(private val activity: MainActivity) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // First pass records the nav view height; later passes pin it to that height
        if (ga2.g == 0) {
            ga2.g = activity.binding.navView.height
        } else {
            val layoutParams = activity.binding.navView.layoutParams
            layoutParams.height = ga2.g
            activity.binding.navView.layoutParams = layoutParams
        }
        // A zero top inset leaves the earlier value in place, so the padding keeps the last
        // nonzero top inset.
        if (insets.systemWindowInsetTop != 0) {
            ga2.i = insets.systemWindowInsetTop
        }
        // Only the first nonzero bottom inset is kept, so a later change from 48 to 96 is ignored.
        if (insets.systemWindowInsetBottom != 0 && ga2.j == 0) {
            ga2.j = insets.systemWindowInsetBottom
        }
        ga2.h = activity.resources.getDimensionPixelSize(R.dimen.bottom_player_height) + 16.dp(activity)
        activity.binding.bottomInset.setPadding(
            activity.binding.bottomInset.paddingLeft,
            activity.binding.bottomInset.paddingTop,
            activity.binding.bottomInset.paddingRight,
            ga2.j
        )
        activity.binding.playerPage.top.setPadding(
            activity.binding.playerPage.top.paddingLeft,
            ga2.i,
            activity.binding.playerPage.top.paddingRight,
            activity.binding.playerPage.top.paddingBottom
        )
        activity.binding.playerPage.bottom.setPadding(
            activity.binding.playerPage.bottom.paddingLeft,
            activity.binding.playerPage.bottom.paddingTop,
            activity.binding.playerPage.bottom.paddingRight,
            ga2.j
        )
        activity.binding.topControlContainer.setPadding(
            activity.binding.topControlContainer.paddingLeft,
            ga2.i,
            activity.binding.topControlContainer.paddingRight,
            activity.binding.topControlContainer.paddingBottom
        )
        // The insets are returned without being consumed, so child views still receive them.
        return insets
    }
}
