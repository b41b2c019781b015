/*
 * Drives a player overlay. It binds the overlay views, wires their clicks to PlayerCommands and
 * EventBus messages, and updates itself from EventBus events on the main thread. A tap shows the
 * overlay root, and a main-thread handler with HideControlsTask hides it again. Every layout
 * change for a known player type hides the root and cancels that pending hide. PLAYER_STATE_*
 * events also write PlayerState.isPlaying, which the play/pause buttons read.
 */
package app.playback

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PlayerOverlayBinding
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.ui.view.PlayerSeekBar
import com.box.music.utils.NormalClickListener
import com.box.music.utils.PlayerType
import com.box.music.utils.formatTime
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayerControls(
    val context: Context,
    binding: PlayerOverlayBinding
) {
    val rootLayout: ConstraintLayout = binding.rootLayout
    val backButton: ImageView = binding.ivBack
    val titleView: TextView = binding.tvTitle
    val rotationLockButton: ImageView = binding.ivRotationLock
    val prevButton: ImageView = binding.ivPrev
    val playPauseButton: ImageView = binding.ivPlayPause
    val nextButton: ImageView = binding.ivNext
    val currentTimeView: TextView = binding.tvCurrentTime
    val totalTimeView: TextView = binding.tvTotalTime
    val seekBar: PlayerSeekBar = binding.seekBar
    val fullscreenButton: ImageView = binding.ivFullscreen

    /**
     * The handler uses the context's main looper, so the delayed hide runs on the UI thread.
     */
    val mainHandler = Handler(context.mainLooper)
    /**
     * One task instance is both posted and removed, so removeCallbacks cancels exactly the pending
     * hide.
     */
    val hideRunnable = HideControlsTask(this)

    init {
        // Checking isRegistered first stops EventBus from rejecting a second registration of this
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // A tap shows the controls for 3 s; a tap while they show (or on close) hides them.
        val seekClickListener = View.OnClickListener {
            // Any earlier pending hide is cancelled first, so repeated taps restart the 3 s window
            // instead of stacking hides.
            mainHandler.removeCallbacks(hideRunnable)
            if (rootLayout.visibility == View.VISIBLE) {
                rootLayout.visibility = View.GONE
            } else {
                rootLayout.visibility = View.VISIBLE
                mainHandler.postDelayed(hideRunnable, 3000L)
            }
        }
        binding.root.setOnClickListener(seekClickListener)
        binding.ivClose.setOnClickListener(seekClickListener)

        // Applies the layout for the current player type before the clicks are wired; for the four
        // known types the overlay starts hidden.
        updateVisibilityForType()

        // Click Listener
        backButton.setOnClickListener(NormalClickListener { EventBus.getDefault().post(MessageEvent(Message.PLAYER_BACK)) })
        // Play/pause chooses its action from PlayerState.isPlaying, which onMessageEvent keeps in
        // step with PLAYER_STATE_* events.
        playPauseButton.setOnClickListener(NormalClickListener { if (PlayerState.isPlaying) PlayerCommands.pause(true) else PlayerCommands.play() })
        prevButton.setOnClickListener(NormalClickListener { PlayerCommands.previous() })
        nextButton.setOnClickListener(NormalClickListener { PlayerCommands.next(true) })
        fullscreenButton.setOnClickListener(NormalClickListener { EventBus.getDefault().post(MessageEvent(Message.PLAYER_TOGGLE_FULL_SCREEN)) })
        rotationLockButton.setImageResource(
            if (PlayerState.isRotationLocked) R.drawable.ic_screen_lock_rotation_black_24dp else R.drawable.ic_screen_rotation_black_24dp
        )
        rotationLockButton.setOnClickListener(RotationLockClickListener(this))
    }

    /**
     * Each known type ends with the root GONE and the auto-hide cancelled, so no stale hide stays
     * pending. FULL shows the transport views, sets an exit-fullscreen icon and an upright back
     * arrow. BOTTOM_BAR makes those views INVISIBLE and turns the arrow -90 degrees. HIDE and
     * FULL_SCREEN only hide the root.
     */
    fun updateVisibilityForType() {
        when (PlayerState.playerType) {
            PlayerType.HIDE -> {
                rootLayout.visibility = View.GONE
                mainHandler.removeCallbacks(hideRunnable)
            }

            PlayerType.FULL -> {
                titleView.visibility = View.VISIBLE
                prevButton.visibility = View.VISIBLE
                playPauseButton.visibility = View.VISIBLE
                nextButton.visibility = View.VISIBLE
                currentTimeView.visibility = View.VISIBLE
                totalTimeView.visibility = View.VISIBLE
                seekBar.visibility = View.VISIBLE
                backButton.rotation = 0f
                fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit_black_24dp)
                rootLayout.visibility = View.GONE
                mainHandler.removeCallbacks(hideRunnable)
            }

            PlayerType.BOTTOM_BAR -> {
                titleView.visibility = View.INVISIBLE
                prevButton.visibility = View.INVISIBLE
                playPauseButton.visibility = View.INVISIBLE
                nextButton.visibility = View.INVISIBLE
                currentTimeView.visibility = View.INVISIBLE
                totalTimeView.visibility = View.INVISIBLE
                seekBar.visibility = View.INVISIBLE
                backButton.rotation = -90f
                fullscreenButton.setImageResource(R.drawable.ic_fullscreen_black_24dp)
                rootLayout.visibility = View.GONE
                mainHandler.removeCallbacks(hideRunnable)
            }

            PlayerType.FULL_SCREEN -> {
                rootLayout.visibility = View.GONE
                mainHandler.removeCallbacks(hideRunnable)
            }

            else -> {}
        }
    }

    /**
     * Events arrive on the main thread, so views are updated directly whatever thread posted them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.PLAYER_CUT_SONG -> {
                // On a song change the title falls back to empty text when no song is set, and the
                // times and progress reset to zero.
                val song = PlayerState.currentSong
                titleView.text = song?.name ?: ""
                currentTimeView.text = 0L.formatTime()
                totalTimeView.text = 0L.formatTime()
                seekBar.setProgress(0L)
            }

            Message.PLAYER_TYPE_CHANGED -> {
                updateVisibilityForType()
            }

            Message.PLAYER_STATE_PAUSE -> {
                playPauseButton.isActivated = false
                // BottomPlayPauseClick reads this flag to choose between pausing and playing.
                PlayerState.isPlaying = false
            }

            Message.PLAYER_STATE_PLAYING -> {
                playPauseButton.isActivated = true
                PlayerState.isPlaying = true
            }

            Message.PLAYER_CURRENT_TIME -> {
                // The seek bar takes the raw value, while the label gets it divided by 1000 with
                // truncation; for example 83500 becomes 83 before formatTime.
                val progress = messageEvent.extraLong
                seekBar.setProgress(progress)
                currentTimeView.text = (progress / 1000L).formatTime()
            }

            Message.PLAYER_TOTAL_TIME -> {
                val duration = messageEvent.extraLong
                // The max uses the same units as the progress events, so the bar stays in scale;
                // the label again divides by 1000.
                seekBar.setMax(duration)
                totalTimeView.text = (duration / 1000L).formatTime()
            }

            else -> {}
        }
    }
}
