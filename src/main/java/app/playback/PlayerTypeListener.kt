/*
 * Reacts to the player sheet's motion-layout states on behalf of a PlayerPageController. When a
 * state is reached, it records the matching PlayerType in PlayerState and adjusts touch, click and
 * button state on the host's views. It then posts PLAYER_TYPE_CHANGED and asks the host to update
 * orientation. When a transition between full and bottom, or from hide to bottom, begins, it
 * attaches the host's layout-change listener and sets layoutChangePending, which the next settled
 * state clears.
 */
package app.playback

import android.view.View
import org.greenrobot.eventbus.EventBus
import app.di.App
import app.ui.SheetCallback
import app.playback.PlayerPageController.Companion.syncLayoutSize
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.PlayerType
import com.music.your.v2.R
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PlayerTypeListener(
    internal val host: PlayerPageController,
) : SheetCallback() {

    override fun onPlayerTypeChanged(id: Int) {
        // Cleared first, so the flag set in onPlayerLayoutChanged lasts only until a state is
        // reached.
        host.layoutChangePending = false
        // The bottom bar is only ever shown here, in nav_ states, and is never hidden by this
        // method.
        if (isBottomBarEnabled()) {
            host.bottomBar.visibility = View.VISIBLE
        }
        val touch = host.playerPageBinding.root
        val motion = host.motionTouchRegion
        val bind = host.playerPageBinding

        when (id) {
            R.id.player_bottom, R.id.nav_player_bottom -> {
                PlayerState.playerType = PlayerType.BOTTOM_BAR
                touch.touchable = false
                bind.fullscreenButton.isSelected = true
                // In bottom state the motion region takes clicks through a ClickHandler; the full
                // state removes it again.
                motion.setOnClickListener(ClickHandler(0, host))
                if (App.emptyText == "search") {
                    GlobalScope.launch {
                        delay(500)
                        EventBus.getDefault().post(MessageEvent(Message.SEARCH))
                    }
                }
            }
            R.id.player_full, R.id.nav_player_full -> {
                PlayerState.playerType = PlayerType.FULL
                motion.setOnClickListener(null)
                motion.isClickable = false
                touch.touchable = true
                bind.fullscreenButton.isSelected = false
                syncLayoutSize(host)
                // A luminance under 0.5 counts as a dark title colour. Black scores 0, which turns
                // the light status bar on, and white scores 1, which turns it off.
                val isDarkStatusBar = ColorUtils.calculateLuminance(host.titleColor) < 0.5
                if (isDarkStatusBar) {
                    host.activity.setLightStatusBar(true)
                } else {
                    host.activity.setLightStatusBar(false)
                }
            }
            R.id.player_full_screen, R.id.nav_player_full_screen -> {
                PlayerState.playerType = PlayerType.FULL_SCREEN
                bind.fullscreenButton.isSelected = false
            }
            R.id.player_hide, R.id.nav_player_hide -> {
                PlayerState.playerType = PlayerType.HIDE
                // Hiding the sheet also pauses playback through the host.
                host.pausePlayer(true)
            }
        }

        EventBus.getDefault().post(MessageEvent(Message.PLAYER_TYPE_CHANGED))
        host.updateOrientation()
    }

    /** The navigation bar belongs to the nav_ states of the sheet. */
    private fun isBottomBarEnabled() = host.motionLayout.currentState.let {
        it == R.id.nav_player_bottom || it == R.id.nav_player_full || it == R.id.nav_player_full_screen || it == R.id.nav_player_hide
    }

    override fun onPlayerLayoutChanged(prev: Int, next: Int) {
        if (
            ((prev == R.id.player_full || prev == R.id.nav_player_full)
                    && (next == R.id.player_bottom || next == R.id.nav_player_bottom)
                    || (next == R.id.player_full || next == R.id.nav_player_full)
                    && (prev == R.id.player_bottom || prev == R.id.nav_player_bottom)
                    || prev == R.id.player_hide && next == R.id.player_bottom)
        ) {
            val root = host.playerPageBinding.root
            // Removing before adding keeps the same listener from being registered twice when
            // transitions repeat.
            root.removeOnLayoutChangeListener(host.layoutChangeListener)
            root.addOnLayoutChangeListener(host.layoutChangeListener)
            host.layoutChangePending = true
        }
        if ((prev == R.id.player_full || prev == R.id.nav_player_full)
            && (next == R.id.player_bottom || next == R.id.nav_player_bottom)
        ) {
            // Only a FULL type is switched to BOTTOM_BAR here, as the transition starts. The
            // status-bar colour event is therefore posted only when the type actually changes.
            if (PlayerState.playerType == PlayerType.FULL) {
                PlayerState.playerType = PlayerType.BOTTOM_BAR
                EventBus.getDefault().post(MessageEvent(Message.UPDATE_STATUS_BAR_COLOR))
            }
        }
    }
}
