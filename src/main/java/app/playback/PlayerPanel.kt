/*
 * Drives the player page: it wires the control buttons, keeps the song title, artist, progress
 * slider, favorite state, comment count and sleep-timer readouts current, and recolors the
 * controls. Clicks call PlayerCommands and PlayerState directly, while most screen updates arrive
 * as EventBus MessageEvents handled on the main thread in onMessageEvent. refreshSongInfo must run
 * on each song change; it swaps the LiveData observer, cancels and restarts the per-song coroutine
 * and recomputes button visibility. The sleep timer state lives in SleepTimerSettings and is
 * shared with the sleep countdown, which reports through remainingTimeLive. Coroutines run in
 * GlobalScope, so whoever owns this panel must cancel mainJob and songJob and call clear when
 * done.
 */
package app.playback

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.App
import app.download.DownloadHelper
import app.search.PlaylistState
import app.ui.binding.PlayerBinding
import app.ui2.AddToPlaylistDialog
import app.ui2.CustomTimerDialog
import app.ui2.LoginPromptDialog
import app.ui2.SongCommentDialog
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.NormalClickListener
import com.box.music.utils.PlayMode
import com.box.music.utils.SleepTimerMode
import com.box.music.utils.SongType
import com.box.music.utils.formatTime
import com.box.music.utils.getColorInt
import com.box.music.utils.getValue
import com.box.music.utils.putValue
import com.music.your.v2.R
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayerPanel(val activity: MainActivity, val binding: PlayerBinding) {

    /**
     * The progress-recording coroutine started at the end of init; nothing in this class cancels
     * it.
     */
    var mainJob: Job? = null

    /**
     * The per-song coroutine started by refreshSongInfo for non-local songs; it is cancelled and
     * replaced on each refresh, so at most one runs.
     */
    var songJob: Job? = null

    /**
     * Tint for text and icons; it starts from the theme attribute and is replaced by ordinal-17
     * events, and updateControlIcon reuses it after ivPlayPause changes.
     */
    var accentColor = Color.WHITE

    /**
     * Mirrors the ivFavorite activated state so the favorite click knows whether to remove or add.
     */
    var isFavorite = false

    /**
     * Remaining sleep time in milliseconds; a value of 0 or less clears tvSleepTime through
     * RemainingTimeObserver.
     */
    val remainingTimeLive = MutableLiveData<Long>()

    var commentCountLive: LiveData<String>? = null

    var sleepCountDown: CountDownTimer? = null

    // The names PlayerPageController.release uses for these members.
    var updateJob by this::mainJob
    var loadJob by this::songJob
    fun clear() = cancelSleepTimer()

    init {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // A minutes-based timer persisted in SleepTimerSettings is restarted when the panel is
        // built; any old countdown is cancelled first so two never run at once.
        if (SleepTimerSettings.mode == SleepTimerMode.MINUTES && SleepTimerSettings.value > 0L) {
            cancelSleepTimer()
            sleepCountDown =
                SleepTimer(this, SleepTimerSettings.value).start()
        }
        accentColor = activity.getColorInt(R.attr.my_playerPageCoverColor)
        binding.apply {
            ivShuffle.setOnClickListener { if (PlayerState.isPlaying) PlayerCommands.pause(true) else PlayerCommands.play() }
            ivRepeat.setOnClickListener(NormalClickListener { PlayerCommands.previous() })
            ivDownloadButton.setOnClickListener(NormalClickListener { PlayerCommands.next(true) })
            ivLike.setOnClickListener(OpenPlayQueueClick(this@PlayerPanel))
            ivPlayPause.setOnClickListener(PlayOrderClick(this@PlayerPanel))
            ivFavorite.setOnClickListener(NormalClickListener {
                // While the loading spinner is visible a request is pending, so further clicks are
                // ignored; the spinner is hidden again only in the ordinal-47 branch.
                if (favoriteLoading.root.visibility != View.VISIBLE) {
                    PlayerState.currentSong?.also {
                        if (App.user.isGuest)
                            LoginPromptDialog(activity)
                        else {
                            favoriteLoading.root.visibility = View.VISIBLE
                            if (isFavorite)
                                App.repository().removeSongs(
                                    PlaylistState.lastSearchQuery,
                                    listOf(it)
                                )
                            else
                                App.repository().addSongs(
                                    PlaylistState.lastSearchQuery,
                                    listOf(it)
                                )
                        }
                    }
                }
            })
            ivAddToPlaylist.setOnClickListener(NormalClickListener {
                PlayerState.currentSong?.also {
                    if (App.user.isGuest)
                        LoginPromptDialog(activity)
                    else
                        AddToPlaylistDialog(activity, listOf(it))
                }
            })
            ivPlayMode.isActivated = PlayerState.getPlayMode() == PlayMode.MV
            ivPlayMode.setOnClickListener(NormalClickListener {
                // Flips AUDIO to MV; any mode other than AUDIO becomes AUDIO.
                PlayerState.setPlayMode(if (PlayerState.getPlayMode() == PlayMode.AUDIO) PlayMode.MV else PlayMode.AUDIO)
                ivPlayMode.isActivated = PlayerState.getPlayMode() == PlayMode.MV
                GlobalScope.launch(Dispatchers.IO) { ProgressReplayTask().run() }
            })
            ivComment.setOnClickListener(NormalClickListener {
                if (App.user.isGuest)
                    LoginPromptDialog(activity)
                else
                    PlayerState.currentSong?.also { SongCommentDialog(activity, it) }
            })
            ivDownload.setOnClickListener(NormalClickListener(DownloadClickHandler))
            ivNext.setOnClickListener(OpenSleepTimerClick(this@PlayerPanel))
            refreshSongInfo()
            remainingTimeLive.observe(activity, RemainingTimeObserver())
            // GlobalScope is not tied to the activity lifecycle, so this job keeps running until
            // cancelled through mainJob or updateJob.
            mainJob = GlobalScope.launch(Dispatchers.IO) { RecordProgressCoroutine(this@PlayerPanel).run() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // Messages are matched by their position in the Message enum
        when (messageEvent.message.ordinal) {
            19 -> startSleepTimer(messageEvent.extraInt, SleepTimerMode.MINUTES)
            20 -> startSleepTimer(messageEvent.extraInt, SleepTimerMode.SONGS)
            21 -> {
                val customMinutes: Int = getValue("key_custom_sleep_timer_minutes", 0)
                val hours: Int
                val minutes: Int
                // Preloads the picker with the last custom value, for example 95 minutes becomes 1
                // hour and 35 minutes; zero or less starts the picker at 00:00.
                if (customMinutes > 0) {
                    hours = customMinutes / 60
                    minutes = customMinutes % 60
                } else {
                    minutes = 0
                    hours = 0
                }
                val picker = MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setHour(hours)
                    .setMinute(minutes)
                    .build()
                picker.addOnPositiveButtonClickListener(SleepTimerClick(picker, this))
                picker.show(activity.supportFragmentManager, null)
            }
            22 -> CustomTimerDialog(activity, activity.getString(R.string.custom_songs)) { songs ->
                if (songs > 0) {
                    startSleepTimer(songs, SleepTimerMode.SONGS)
                    putValue("key_custom_sleep_timer_songs", songs)
                } else
                    EventBus.getDefault().post(MessageEvent(Message.TIMER_TURN_OFF))
            }
            23 -> turnOffSleepTimer()
            6 -> binding.ivShuffle.isActivated = true
            7 -> binding.ivShuffle.isActivated = false
            8 -> binding.animationView.show()
            9 -> binding.animationView.hide()
            // Resets both time labels and the slider to zero, then reloads the song info for the
            // new current song.
            0 -> {
                binding.tvCurrentTime.text = 0L.formatTime()
                binding.tvDuration.text = 0L.formatTime()
                binding.slider.setProgress(0L)
                refreshSongInfo()
            }
            10 -> {
                // extraLong is in milliseconds for the slider, while the label is formatted from
                // seconds, for example 215000 ms gives 215 s.
                val max = messageEvent.extraLong
                binding.slider.setMax(max)
                val maxText = (max / 1000L).formatTime()
                binding.tvDuration.text = maxText
            }
            11 -> {
                val progress = messageEvent.extraLong
                binding.slider.setProgress(progress)
                val progressText = (progress / 1000L).formatTime()
                binding.tvCurrentTime.text = progressText
            }
            // Ends a favorite request: hides the spinner and recomputes the favorite state from
            // whether the current song id is in PlaylistState.trackedPlaylistsA; with no current
            // song the lookup uses null.
            47 -> {
                binding.favoriteLoading.root.visibility = View.GONE
                if (PlaylistState.trackedPlaylistsA.contains(PlayerState.currentSong?.songEntityId)) {
                    binding.ivFavorite.isActivated = true
                    isFavorite = true
                } else {
                    binding.ivFavorite.isActivated = false
                    isFavorite = false
                }
            }
            93 -> binding.ivPlayMode.isActivated = PlayerState.getPlayMode() == PlayMode.MV
            98 -> {
                // Counts for any song other than the current one are dropped, so a late reply for
                // a previous track cannot show; a count of zero hides the container.
                if (messageEvent.extraString == PlayerState.currentSong?.songId) {
                    val visibility = if (messageEvent.extraInt > 0) View.VISIBLE else View.GONE
                    binding.commentCountContainer.visibility = visibility
                    val countString = messageEvent.extraInt.toString()
                    binding.tvCommentCount.text = countString
                }
            }
            18 -> binding.commentCountContainer.setCardBackgroundColor(messageEvent.extraInt)
            17 -> {
                accentColor = messageEvent.extraInt
                binding.tvSongName.setTextColor(accentColor)
                binding.tvArtist.setTextColor(accentColor)
                binding.tvCommentCount.setTextColor(accentColor)
                binding.tvCurrentTime.setTextColor(accentColor)
                binding.tvDuration.setTextColor(accentColor)
                binding.tvSleepTime.setTextColor(accentColor)
                binding.tvSleepSongs.setTextColor(accentColor)
                // Derived tints from the accent color: alpha 31 of 255 for the inactive track,
                // fully opaque for the thumb and 63 for the halo, while the active track keeps the
                // accent unchanged.
                val inactiveTrackTint = ColorStateList.valueOf(ColorUtils.setAlphaComponent(accentColor, 31))
                binding.slider.apply {
                    trackInactiveTintList = inactiveTrackTint
                    trackActiveTintList = ColorStateList.valueOf(accentColor)
                    thumbTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(accentColor, 255))
                    haloTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(accentColor, 63))
                }
                intArrayOf(accentColor).also { binding.progressIndicator.setIndicatorColor(*it) }
                DrawableCompat.setTint(binding.ivFavorite.drawable, accentColor)
                DrawableCompat.setTint(binding.ivAddToPlaylist.drawable, accentColor)
                DrawableCompat.setTint(binding.ivPlayMode.drawable, accentColor)
                DrawableCompat.setTint(binding.ivComment.drawable, accentColor)
                DrawableCompat.setTint(binding.ivDownload.drawable, accentColor)
                DrawableCompat.setTint(binding.ivNext.drawable, accentColor)
                DrawableCompat.setTint(binding.ivPlayPause.drawable, accentColor)
                DrawableCompat.setTint(binding.ivRepeat.drawable, accentColor)
                DrawableCompat.setTint(binding.ivShuffle.drawable, accentColor)
                DrawableCompat.setTint(binding.ivDownloadButton.drawable, accentColor)
                DrawableCompat.setTint(binding.ivLike.drawable, accentColor)
            }
        }
    }

    private inner class RemainingTimeObserver : Observer<Long> {
        /**
         * Converts milliseconds to seconds before formatting, for example 90000 becomes 90 s; zero
         * or negative shows an empty label.
         */
        override fun onChanged(remainingTime: Long) {
            remainingTime?.also {
                binding.tvSleepTime.text = if (it > 0L) (it / 1000L).formatTime() else ""
            }
        }
    }

    fun refreshSongInfo() {
        // Observers on the previous song's LiveData are removed first, or updates for the old song
        // would keep arriving alongside the new ones.
        commentCountLive?.also { it.removeObservers(activity) }
        commentCountLive = App.repository().database.songDao().observeBySongEntityId(PlayerState.currentSong?.songEntityId.orEmpty())
        commentCountLive?.also { it.observe(activity, Observer(DownloadStatusListener(this))) }
        // Only a songs-based timer shows its remaining count here; a minutes timer is shown
        // through remainingTimeLive instead.
        if (SleepTimerSettings.mode == SleepTimerMode.SONGS)
            binding.tvSleepSongs.text = if (SleepTimerSettings.value > 0L) SleepTimerSettings.value.toString() else ""
        binding.ivPlayMode.isActivated = PlayerState.getPlayMode() == PlayMode.MV
        EventBus.getDefault().post(MessageEvent(Message.FAVORITE_SONG_CHANGED))
        updateControlIcon()
        binding.tvSongName.text = PlayerState.currentSong?.name.orEmpty()
        binding.tvArtist.text = PlayerState.currentSong?.artist.orEmpty()
        // The play-mode button is visible only for YOUTUBE songs when download or background play
        // is enabled; with no current song every conditional button becomes INVISIBLE.
        val playModeVisibility = if ((PlayerState.isDownloadEnabled() ||
                PlayerState.isBgEnabled()) && PlayerState.currentSong?.type == SongType.YOUTUBE.name
        )
            View.VISIBLE else View.INVISIBLE
        binding.ivPlayMode.visibility = playModeVisibility
        // Hidden until a count arrives for this song, through an ordinal-98 event.
        binding.commentCountContainer.visibility = View.INVISIBLE
        // Cancels the previous song's job before launching a new one; LOCAL songs get no job and
        // leave songJob null.
        songJob?.cancel(null)
        songJob = null
        PlayerState.currentSong?.also {
            if (it.type != SongType.LOCAL.name) {
                songJob = GlobalScope.launch(Dispatchers.IO) { CommentCountCoroutine(it, this@PlayerPanel).run() }
            }
        }
        val downloadVisibility = if (PlayerState.currentSong?.type == SongType.YOUTUBE.name && PlayerState.isDownloadEnabled())
            View.VISIBLE else View.INVISIBLE
        binding.ivDownload.visibility = downloadVisibility
        // Favorite, add-to-playlist and comment buttons are shown only for YOUTUBE, MP3 and RADIO
        // songs.
        val facVisible = if ((PlayerState.currentSong?.type == SongType.YOUTUBE.name)
            || (PlayerState.currentSong?.type == SongType.MP3.name)
            || (PlayerState.currentSong?.type == SongType.RADIO.name)
        )
            View.VISIBLE else View.INVISIBLE
        binding.ivFavorite.visibility = facVisible
        binding.ivAddToPlaylist.visibility = facVisible
        binding.ivComment.visibility = facVisible
    }

    /**
     * A stateless singleton, so one instance serves every panel; with no current song the click
     * does nothing.
     */
    private object DownloadClickHandler : (View) -> Unit {

        override fun invoke(view: View) {
            PlayerState.currentSong?.also {
                DownloadHelper.download(it)
            }
        }
    }

    /**
     * Stops the countdown and pushes 0 to remainingTimeLive, which clears tvSleepTime through the
     * observer; LiveData.setValue must be called on the main thread.
     */
    fun cancelSleepTimer() {
        sleepCountDown?.cancel()
        sleepCountDown = null
        remainingTimeLive.value = 0L
    }

    /**
     * Clears the persisted mode and value first so a rebuilt panel does not restart the timer,
     * then clears both labels and stops the countdown.
     */
    fun turnOffSleepTimer() {
        SleepTimerSettings.mode = SleepTimerMode.NONE
        SleepTimerSettings.value = 0L
        binding.apply {
            tvSleepTime.text = ""
            tvSleepSongs.text = ""
        }
        cancelSleepTimer()
        EventBus.getDefault().post(MessageEvent(Message.TOAST_SLEEP_TIMER_IS_OFF))
    }

    /**
     * Saves the mode before branching; a mode other than MINUTES or SONGS records only the mode,
     * yet the "on" toast is still posted.
     */
    fun startSleepTimer(value: Int, sleepTimerMode: SleepTimerMode) {
        SleepTimerSettings.mode = sleepTimerMode
        binding.apply {
            if (sleepTimerMode == SleepTimerMode.MINUTES) {
                // Minutes are stored as milliseconds, for example 30 becomes 1800000, and the
                // label is formatted from 1800 seconds.
                SleepTimerSettings.value = value * 60 * 1000L
                tvSleepTime.text = (SleepTimerSettings.value / 1000L).formatTime()
                tvSleepSongs.text = ""
                cancelSleepTimer()
                sleepCountDown = SleepTimer(this@PlayerPanel, SleepTimerSettings.value).start()
            } else if (SleepTimerSettings.mode == SleepTimerMode.SONGS) {
                SleepTimerSettings.value = value.toLong()
                tvSleepSongs.text = value.toString()
                // A songs timer has no countdown, so any running minutes countdown is stopped and
                // the count is only stored.
                cancelSleepTimer()
            }
        }
        EventBus.getDefault().post(MessageEvent(Message.TOAST_SLEEP_TIMER_IS_ON))
    }

    fun updateControlIcon() {
        binding.apply {
            ivPlayPause.updatePlayOrder(PlayerState.currentPlayOrder())
            // The drawable is tinted again after updatePlayOrder so it keeps the current accent
            // color.
            DrawableCompat.setTint(ivPlayPause.drawable, accentColor)
        }
    }

    private inner class CommentCountObserver : Observer<String> {
        override fun onChanged(songCount: String) {
            songCount?.also {
                // A non-numeric or null string counts as 0, which hides the container; any
                // positive count is shown and makes it visible.
                val count = songCount.toIntOrNull() ?: 0
                if (count > 0) {
                    binding.tvCommentCount.text = count.toString()
                    binding.commentCountContainer.visibility = View.VISIBLE
                } else
                    binding.commentCountContainer.visibility = View.GONE
            }
        }
    }
}
