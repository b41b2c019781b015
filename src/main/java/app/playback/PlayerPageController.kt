/*
 * Drives the player page of the main activity. It builds one ExoPlayer with audio effects and a
 * media session, connects a YouTube player view, and keeps the sliding player sheet, cover art,
 * colours and picture-in-picture in step with PlayerState. Most control arrives as EventBus
 * messages in onMessageEvent, which route to startPlayback, togglePlay, pausePlayer, seekTo and
 * the layout methods. Notification and PiP buttons come back as broadcasts to
 * mediaControlReceiver. ToastHelper.isVideoMode() decides whether the YouTube player or ExoPlayer
 * receives play, pause and seek calls. release undoes what the init block set up.
 */
package app.playback

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Process
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.ViewTreeObserver
import com.box.music.io.entity.Song
import com.box.music.io.entity.getHqCover
import kotlin.jvm.internal.Ref
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.player.PlayerNotificationService
import com.box.music.ui.activity.MainActivity
import com.box.music.utils.NormalClickListener
import com.box.music.utils.PlayerType
import com.box.music.utils.SongType
import com.box.music.utils.YtCropTransformation
import com.box.music.utils.getColorInt
import com.box.music.utils.getValue
import com.box.music.utils.logInfo
import com.box.music.utils.updateWidget
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import jp.wasabeef.glide.transformations.BlurTransformation
import com.music.your.v2.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import app.di.App
import app.ui2.EqualizerDialog
import app.ui.binding.MainActivityBinding
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SourceLockedOrientationActivity")
class PlayerPageController(val activity: MainActivity, val binding: MainActivityBinding) {
	internal val mediaButtonHandler = MediaButtonHandler()
	/**
	 * Its jobs and EventBus registration are cancelled and removed in release, so anything started
	 * through it must be reachable from those fields.
	 */
	val playerAudioHelper = PlayerPanel(activity, binding.g.u)
	/**
	 * Owns fadeJob, the single volume fade in flight; pausePlayer and PLAYER_STATE_PLAYING cancel
	 * any running fade before starting a new one, so two fades never fight over the volume.
	 */
	val notificationHelper = VolumeCurve()
	val motionLayout = binding.c
	val motionTouchRegion = binding.d
	val playerPageBinding = binding.g
	val playerContainer = playerPageBinding.s
	val playerViewContainer = playerPageBinding.v
	val coverView = playerPageBinding.o
	val contentContainer = playerPageBinding.n
	val exoPlayerView = playerPageBinding.p
	/**
	 * Background playback is taken from PlayerState once, when the view is first bound; later
	 * changes to the setting do not reach this view through this class.
	 */
	val youTubePlayerView = playerPageBinding.x.apply {
		enableBackgroundPlayback(PlayerState.isBgEnabled())
	}
	val playerCustomUi = playerPageBinding.t
	val bottomControlContainer = playerPageBinding.f
	val bottomTitle = playerPageBinding.l
	val bottomSubtitle = playerPageBinding.k
	val bottomPlayPauseBtn = playerPageBinding.h
	val bottomNextBtn = playerPageBinding.g
	val bottomPlayQueueBtn = playerPageBinding.i
	val bottomBuffering = playerPageBinding.e
	val bottomProgress = playerPageBinding.j
	/**
	 * Starts from the theme attribute and is replaced by every applyColor call, so it always holds
	 * the colour last applied to the bottom bar.
	 */
	var titleColor = getColorInt(activity, R.attr.my_playerPageCoverColor)
	val playerControls = PlayerControls(activity, playerCustomUi)
	/**
	 * Read in pixels from the dimension resource; syncLayoutSize divides it by fullHeight to get
	 * scaleRatio.
	 */
	val bottomPlayerHeight = activity.resources.getDimension(R.dimen.bottom_player_height)
	/**
	 * Each of the size fields below starts at -1, meaning not measured yet; syncLayoutSize treats
	 * fullWidth == -1 as the sign to capture the full-size layout.
	 */
	var bottomTitleWidth = -1
	var viewHeight = -1
	var fullWidth = -1
	var fullHeight = -1
	var fullTop = -1
	var fullLeft = -1
	var scaleRatio = 1f
	/**
	 * Filled by onSurfaceSizeChanged and used for the PiP aspect ratio and for re-centring after
	 * PiP; they stay -1 until a non-zero surface size is reported.
	 */
	var videoWidth = -1
	var videoHeight = -1
	var contentWidth = -1
	var contentHeight = -1
	var youTubePlayer: YouTubePlayer? = null
	/**
	 * While true, handleBack ignores every back request.
	 */
	var isBackBlocked = false
	/**
	 * Kept so updateCover and release can cancel an unfinished load before its listener writes the
	 * background or the notification icon.
	 */
	var coverRequest: FutureTarget<Bitmap>? = null
	var thumbRequest: FutureTarget<Bitmap>? = null

	lateinit var layoutChangeListener: LayoutChangeListener
	var layoutChangePending = false
	/**
	 * Music content with media usage; the same instance is passed again on HANDLE_AUDIO_FOCUS to
	 * switch focus handling on or off.
	 */
	val musicAttributes: AudioAttributes = AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build()
	val mediaControlReceiver = MediaControlReceiver()
	val exoListener: ExoPlayerListener
	val playerWrapper: ExoPlayerAdapter
	var exoPlayer: ExoPlayer? = null
	val youTubeListener: YouTubePlaybackListener

	init {
		// EventBus throws when an object registers twice, so registration is guarded.
		if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

		layoutChangeListener = LayoutChangeListener(this)
		motionLayout.setTransitionListener(PlayerTypeListener(this))

		// Each top button is bound here and tinted in applyColor; updateTopButtons decides which
		// of them are visible.
		binding.i.setOnClickListener(NormalClickListener { handleBack() })

		updateTopButtons()

		binding.h.setOnClickListener(NormalClickListener { EqualizerDialog(activity) })
		binding.m.setOnClickListener(NormalClickListener {
			PlayerState.currentSong?.let {
				val intent = Intent(Intent.ACTION_VIEW)
				// The video id is taken from songId, so this assumes a YouTube song;
				// updateTopButtons hides binding.m for any other type.
				intent.data = Uri.parse("https://www.youtube.com/watch?v=${it.songId}")
				intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
				// A device with nothing able to open the link only logs the failure.
				try { activity.startActivity(intent) } catch (e: Exception) { e.printStackTrace() }
			}
		})
		binding.l.setOnClickListener(NormalClickListener { shareSong() })
		binding.k.setOnClickListener(NormalClickListener {
			EventBus.getDefault().post(MessageEvent(Message.ENTER_PIP_MODE))
		})

		val mediaSession = MediaSessionCompat(activity, "player")
		mediaSession.isActive = true
		PlayerState.mediaSession = mediaSession

		// Notification and PiP actions, headphones unplugged, screen off and unlock.
		val filter = IntentFilter().apply {
			// These first four actions are the same strings that createPipAction puts into the PiP
			// buttons, so PiP taps arrive at mediaControlReceiver.
			listOf("your_bc_notification_play_pause", "your_bc_notification_next", "your_bc_notification_prev",
				"your_bc_notification_close", AudioManager.ACTION_AUDIO_BECOMING_NOISY, Intent.ACTION_SCREEN_OFF,
				Intent.ACTION_USER_PRESENT).forEach { addAction(it) }
		}
		// Registered as exported; release must unregister the same instance, or the activity leaks
		// the receiver.
		ContextCompat.registerReceiver(activity, mediaControlReceiver, filter, ContextCompat.RECEIVER_EXPORTED)

		val player = ExoPlayer.Builder(activity).build()
		playerWrapper = ExoPlayerAdapter(player)

		exoListener = ExoPlayerListener(player)
		player.addListener(exoListener)
		// A zero width or height is ignored, so the last real video size survives surface
		// teardown.
		player.addAnalyticsListener(object : AnalyticsListener {
			override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
				if (width != 0 && height != 0) {
					videoWidth = width
					videoHeight = height
					logInfo("size: $width $height")
				}
			}
		})
		// Keeps the device and network awake while ExoPlayer plays.
		player.setWakeMode(C.WAKE_MODE_NETWORK)
		player.setHandleAudioBecomingNoisy(true)
		// The true argument lets ExoPlayer manage audio focus itself; HANDLE_AUDIO_FOCUS later
		// resets this flag.
		player.setAudioAttributes(musicAttributes, true)

		PlayerState.playbackNotifier = MediaSessionConnector(PlayerState.mediaSession!!)

		try {
			// Each effect is attached with priority 0 to ExoPlayer's audio session; saved settings
			// are applied only when the matching enable key is true, otherwise the effect exists
			// but stays off.
			PlayerState.equalizer = Equalizer(0, player.audioSessionId).apply {
				if (getValue("key_equalizer_enable", false)) {
					setProperties(
						Equalizer.Settings(
							getValue(
								"key_equalizer_properties",
								"Equalizer;curPreset=-1;numBands=5;band1Level=0;band2Level=0;band3Level=0;band4Level=0;band5Level=0"
							)
						)
					)
					enabled = true
				}
			}
			PlayerState.bassBoost = BassBoost(0, player.audioSessionId).apply {
				if (getValue("key_bass_boost_enable", false)) {
					// The strength is stored as a float and narrowed through Int to Short, e.g.
					// 750.9 becomes 750.
					setStrength(getValue("key_bass_boost_strength", 0f).toInt().toShort())
					enabled = true
				}
			}
			PlayerState.virtualizer = Virtualizer(0, player.audioSessionId).apply {
				if (getValue("key_virtualizer_enable", false)) {
					setStrength(getValue("key_virtualizer_strength", 0f).toInt().toShort())
					enabled = true
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
			// If any effect cannot be created, binding.h is hidden; effects created before the
			// failure stay set in PlayerState.
			binding.h.visibility = View.GONE
		}

		exoPlayerView.player = player
		exoPlayerView.controllerAutoShow = false
		exoPlayerView.hideController()
		exoPlayer = player

		// onReady keeps the YouTube player for later play, pause and seek calls and resets its
		// volume to 100; until it fires, youTubePlayer is null and those calls are skipped.
		youTubeListener = object : YouTubePlaybackListener() {
			override fun onReady(player: YouTubePlayer) {
				super.onReady(player)
				youTubePlayer = player
				player.addListener(this)
				youTubePlayer?.setVolume(100)
			}
		}

		youTubePlayerView.addYouTubePlayerListener(youTubeListener)

		bottomPlayPauseBtn.setOnClickListener(BottomPlayPauseClick(0, this))
		bottomNextBtn.setOnClickListener { PlayerQueue.nextSong() }
		bottomPlayQueueBtn.setOnClickListener(BottomPlayQueueClick(0, this))

		// An empty click listener makes the page consume taps, so they do not reach views
		// underneath it.
		playerPageBinding.a.setOnClickListener { }
		// Runs once, after the first layout pass, when view sizes are known; the listener removes
		// itself at the end so later layouts do not reset sizes or replay the transition.
		playerPageBinding.a.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				updateBottomLayout()
				syncLayoutSize(this@PlayerPageController)
				updateCover()

				// The saved duration and progress are handed to PlayerCommands once the first layout is done.
				PlayerCommands.postDuration(getValue("key_current_playing_song_duration", 0L))
				PlayerCommands.postPosition(getValue("key_current_playing_song_playback_progress", 0L))

				// The scene is rebuilt after syncLayoutSize has pinned the container sizes, and
				// only then does the transition jump to its end state.
				motionLayout.rebuildScene()
				motionLayout.transitionToEnd()

				playerPageBinding.a.viewTreeObserver.removeOnGlobalLayoutListener(this)
			}
		})
	}

	/**
	 * In FULL_SCREEN, back leaves full screen instead of navigating; in every other type it posts
	 * NAVIGATION_BACK.
	 */
	fun handleBack() {
		if (isBackBlocked) return
		if (PlayerState.playerType == PlayerType.FULL_SCREEN) {
			toggleFullScreen()
		} else {
			EventBus.getDefault().post(MessageEvent(Message.NAVIGATION_BACK))
		}
	}

	fun shareSong() = ShareSongLambda(binding.l)

	/** The navigation bar below the player sheet. */
	val bottomBar get() = binding.navView

	/** Loads [path] into ExoPlayer and plays [song] (CutSongCoroutine). */
	fun play(path: String, song: Song) = mediaSourceSetup(this, Ref.ObjectRef<String?>().apply { element = path }, song)

	/** The media session's YouTube-mode callback (CutSongCoroutine). */
	fun updatePlayState() = sessionSetup(this)

	/**
	 * Sensor rotation is granted only when the system auto-rotate setting is 1 and PlayerState
	 * does not lock rotation; otherwise FULL falls back to portrait, FULL_SCREEN to sensor
	 * landscape, and all other types to portrait.
	 */
	fun updateOrientation() {
		when (PlayerState.playerType) {
			PlayerType.FULL -> {
				activity.requestedOrientation = if (Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1 && !PlayerState.isRotationLocked) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			}

			PlayerType.FULL_SCREEN -> {
				activity.requestedOrientation = if (Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1 && !PlayerState.isRotationLocked) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
			}

			else -> {
				activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			}
		}
	}

	/**
	 * Recolours the bottom bar and top buttons, tells other subscribers through two events, and in
	 * FULL also picks the status bar style.
	 */
	fun applyColor(color: Int) {
		titleColor = color
		bottomTitle.setTextColor(color)
		bottomSubtitle.setTextColor(color)

		// Alpha 31 of 255 gives a track at about 12 percent opacity in the same colour.
		bottomProgress.trackColor = ColorUtils.setAlphaComponent(color, 31)
		bottomProgress.setIndicatorColor(color)

		DrawableCompat.setTint(bottomPlayPauseBtn.drawable, color)
		DrawableCompat.setTint(bottomNextBtn.drawable, color)
		DrawableCompat.setTint(bottomPlayQueueBtn.drawable, color)

		DrawableCompat.setTint(binding.i.drawable, color)
		DrawableCompat.setTint(binding.h.drawable, color)
		DrawableCompat.setTint(binding.m.drawable, color)
		DrawableCompat.setTint(binding.k.drawable, color)
		DrawableCompat.setTint(binding.l.drawable, color)

		EventBus.getDefault().post(MessageEvent(Message.PLAYER_CHANGE_TITLE_COLOR).apply { extraInt = color })
		EventBus.getDefault().post(MessageEvent(Message.LYRIC_NORMAL_TEXT_COLOR).apply { extraInt = color })

		if (PlayerState.playerType == PlayerType.FULL) {
			// A dark title colour gets setLightStatusBar(true): black text has luminance 0.0 and
			// takes this branch, while white at 1.0 takes the other.
			if (ColorUtils.calculateLuminance(titleColor) < 0.5) {
				activity.setLightStatusBar(true)
			} else {
				activity.setLightStatusBar(false)
			}
		}
	}

	/**
	 * Builds one PiP button that broadcasts actionName to this app's package. Every button uses
	 * request code 0, but their actions differ, so each gets its own PendingIntent.
	 */
	fun createPipAction(iconResId: Int, title: String, actionName: String): RemoteAction {
		val icon = Icon.createWithResource(activity, iconResId)
		val intent = Intent(actionName).apply { setPackage(activity.packageName) }
		val pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)
		return RemoteAction(icon, title, title, pendingIntent)
	}

	/**
	 * Does nothing without a current song. Otherwise it asks for audio focus, pauses both players,
	 * marks buffering, opens the sheet if it is hidden, and starts loading the song off the main
	 * thread.
	 */
	fun startPlayback() {
		if (PlayerState.currentSong == null) return

		EventBus.getDefault().post(MessageEvent(Message.HANDLE_AUDIO_FOCUS).apply { extraBoolean = true })

		updateTopButtons()

		// Passing true skips the fade path, so the current player is paused immediately before the
		// next song loads; the player of the other mode, which the song before may have used, too.
		pausePlayer(true)
		if (ToastHelper.isVideoMode()) exoPlayer?.pause() else youTubePlayer?.pause()
		PlayerState.isPlaying = false
		PlayerCommands.postBuffering()

		// When playback is not allowed by PlayerState, the notification service is started; a
		// failure to start it is ignored.
		if (!PlayerState.isPlaybackAllowed()) {
			try {
				activity.startService(Intent(activity, PlayerNotificationService::class.java))
			} catch (e: Exception) {
			}
		}

		GlobalScope.launch(Dispatchers.IO) {
			updateWidget()
		}

		// Only a hidden sheet is opened; the transition is chosen by the current MotionLayout
		// state, and any other state leaves the transition unchanged before transitionToEnd.
		if (PlayerState.playerType == PlayerType.HIDE) {
			if (motionLayout.currentState == R.id.player_hide) {
				motionLayout.setTransition(R.id.player_hide, R.id.player_full)
			} else if (motionLayout.currentState == R.id.nav_player_hide) {
				motionLayout.setTransition(R.id.nav_player_hide, R.id.nav_player_full)
			}

			motionLayout.transitionToEnd()
		}

		PlayerState.currentSong?.let { song ->
			updateCover()
			GlobalScope.launch(Dispatchers.IO) {
				CutSongCoroutine(song, this@PlayerPageController).run()
			}
			updateBottomLayout()
		}
	}

	/**
	 * EventBus is unregistered first, so no message reaches the players after they are released.
	 */
	fun release() {
		EventBus.getDefault().unregister(this)
		activity.unregisterReceiver(mediaControlReceiver)
		playerPageBinding.a.removeOnLayoutChangeListener(layoutChangeListener)
		EventBus.getDefault().unregister(playerControls)

		playerAudioHelper.updateJob?.cancel()
		playerAudioHelper.updateJob = null
		playerAudioHelper.loadJob?.cancel()
		playerAudioHelper.loadJob = null
		playerAudioHelper.clear()
		EventBus.getDefault().unregister(playerAudioHelper)

		// The job reference is cleared so a later pausePlayer does not cancel a finished job.
		notificationHelper.fadeJob?.let {
			it.cancel()
			notificationHelper.fadeJob = null
		}

		// The connector is detached from the player before the session it wraps is released.
		PlayerState.playbackNotifier?.setPlayer(null)
		PlayerState.mediaSession?.release()
		PlayerState.mediaSession = null

		exoListener.stopUpdates()
		exoPlayer?.removeListener(exoListener)
		exoPlayer?.release()
		exoPlayer = null
		exoPlayerView.visibility = View.GONE

		youTubePlayerView.release()

		coverRequest?.cancel(true)
		coverRequest = null
		thumbRequest?.cancel(true)
		thumbRequest = null

		try {
			// Each effect is released in its own try, so one failing release does not keep the
			// others alive.
			PlayerState.equalizer?.let { it.enabled = false; it.release(); PlayerState.equalizer = null }
		} catch (e: Exception) { e.printStackTrace() }

		try {
			PlayerState.bassBoost?.let { it.enabled = false; it.release(); PlayerState.bassBoost = null }
		} catch (e: Exception) { e.printStackTrace() }

		try {
			PlayerState.virtualizer?.let { it.enabled = false; it.release(); PlayerState.virtualizer = null }
		} catch (e: Exception) { e.printStackTrace() }

		PlayerState.isBuffering = false
		PlayerState.isCompleted = false
		PlayerState.isPlaying = false
		PlayerState.isPrepared = false
		// The state is reset to hidden and not playing, so other readers of PlayerState see no
		// active player.
		PlayerState.playerType = PlayerType.HIDE

		try {
			activity.stopService(Intent(activity, PlayerNotificationService::class.java))
		} catch (e: Exception) {
		}

		updateWidget()
	}

	/**
	 * Starts three loads for the current song: a blurred cover for the page background and palette
	 * colours, a square thumbnail for the notification, and the large cover image. Earlier
	 * requests are cancelled first, so a slow load for the previous song cannot overwrite the new
	 * one.
	 */
	fun updateCover() {
		bottomTitle.text = PlayerState.currentSong?.name ?: ""
		bottomSubtitle.text = PlayerState.currentSong?.artist ?: ""

		try {
			coverRequest?.cancel(true)
			coverRequest = null
			thumbRequest?.cancel(true)
			thumbRequest = null

			coverRequest = Glide.with(App.myApp).asBitmap().load(PlayerState.currentSong?.cover).transform(BlurTransformation(10)).listener(object : RequestListener<Bitmap> {
				override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
					// When the blurred load fails, a 10 by 10 bitmap in the theme background
					// colour feeds the same palette and background path, so colours still update.
					val defaultBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
					defaultBitmap.eraseColor(getColorInt(activity, R.attr.my_playerPageBg))
					val paletteBuilder = Palette.Builder(defaultBitmap)
					paletteBuilder.clearFilters()
					paletteBuilder.generate(PaletteListener(this@PlayerPageController))

					// The background is set through runOnUiThread so the view is only touched on
					// the main thread.
					activity.runOnUiThread {
						playerPageBinding.a.background = BitmapDrawable(activity.resources, defaultBitmap)
					}
					return false
				}

				override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
					val bitmap = resource
					val paletteBuilder = Palette.Builder(bitmap)
					paletteBuilder.clearFilters()
					paletteBuilder.generate(PaletteListener(this@PlayerPageController))

					activity.runOnUiThread {
						playerPageBinding.a.background = BitmapDrawable(activity.resources, bitmap)
					}
					return false
				}
			}).submit()

			// Without a current song, the notification thumbnail and the large cover are left as
			// they were.
			val song = PlayerState.currentSong ?: return

			// YouTube songs use getHqCover(songId) instead of the stored cover field.
			val coverUrl = if (song.type == SongType.YOUTUBE.name) {
				getHqCover(song.songId)
			} else {
				song.cover
			}

			thumbRequest = Glide.with(App.myApp).asBitmap().load(coverUrl).listener(object : RequestListener<Bitmap> {
				override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
					// A failed thumbnail falls back to the bundled default icon, and listeners are
					// still told the cover changed.
					PlayerState.notificationLargeIcon = BitmapFactory.decodeResource(activity.resources, R.drawable.default_notification_large_icon)
					EventBus.getDefault().post(MessageEvent(Message.NOTIFICATION_COVER_CHANGED))
					return false
				}

				override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
					val bitmap = resource
					try {
						// The crop is a centred square. For a 480 by 360 YouTube image, size is
						// 266 and the crop starts at 107, 47; for a 600 by 400 cover, size is 400
						// and it starts at 100, 0.
						val size = if (song.type == SongType.YOUTUBE.name) {
							(bitmap.height * 0.74).toInt()
						} else {
							min(bitmap.width, bitmap.height)
						}

						val coverBitmap = Bitmap.createBitmap(
							bitmap,
							(bitmap.width - size) / 2,
							(bitmap.height - size) / 2,
							size,
							size
						)
						PlayerState.notificationLargeIcon = coverBitmap

						EventBus.getDefault().post(MessageEvent(Message.NOTIFICATION_COVER_CHANGED))
					} catch (e: Throwable) {
						// If the crop throws, the notification icon stays unchanged and no event
						// is posted.
						e.printStackTrace()
					}
					return false
				}
			}).submit()

			val isYoutube = song.type == SongType.YOUTUBE.name
			try {
				if (isYoutube) {
					val youtubeCover = getHqCover(song.songId)
					Glide.with(App.myApp)
						.load(youtubeCover)
						.error(R.drawable.default_cover_big_player)
						.transform(YtCropTransformation())
						.transition(DrawableTransitionOptions.withCrossFade())
						.into(coverView)
				} else {
					// An empty cover string shows the bundled default without starting a load.
					if (song.cover.isEmpty()) {
						coverView.setImageResource(R.drawable.default_cover_big_player)
					} else {
						Glide.with(App.myApp)
							.load(song.cover)
							.error(R.drawable.default_cover_big_player)
							.transition(DrawableTransitionOptions.withCrossFade())
							.into(coverView)
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Unless fromFocus is true or the YouTube player is active, ExoPlayer is not paused here: a
	 * volume fade is started on IO and the method returns. In the direct case the active player is
	 * paused only when a song is set.
	 */
	fun pausePlayer(fromFocus: Boolean) {
		if (!fromFocus && !ToastHelper.isVideoMode()) {
			exoPlayer?.let { player ->
				val originalVolume = player.volume
				val volumeCurve = notificationHelper

				volumeCurve.fadeJob?.cancel()
				volumeCurve.fadeJob = null

				// fades the volume out, then pauses
				volumeCurve.fadeJob = GlobalScope.launch(Dispatchers.IO) {
					volumeCurve.fadeOut(originalVolume)
				}

				return
			}
		}

		if (PlayerState.currentSong != null) {
			if (ToastHelper.isVideoMode()) {
				youTubePlayer?.pause()
			} else {
				exoPlayer?.pause()
			}
		}
	}

	/**
	 * Resumes the active player. When ExoPlayer has ended, it moves to the next song through
	 * PlayerCommands.next(true) instead of replaying.
	 */
	fun togglePlay() {
		// A song that is not prepared is started from scratch instead of resumed; from then on it is
		// prepared, as after PLAYER_CUT_SONG, so seeks reach it and the next tap resumes it.
		if (!PlayerState.isPrepared) {
			PlayerState.isPrepared = true
			startPlayback()
			return
		}

		// The same service start as in startPlayback, so resuming from a paused state also has the
		// notification service running.
		if (!PlayerState.isPlaybackAllowed()) {
			try {
				activity.startService(Intent(activity, PlayerNotificationService::class.java))
			} catch (e: Exception) {
			}
		}

		if (PlayerState.currentSong != null) {
			if (ToastHelper.isVideoMode()) {
				youTubePlayer?.play()
			} else {
				exoPlayer?.let { player ->
					if (player.playbackState == Player.STATE_ENDED) {
						PlayerCommands.next(true)
					} else {
						player.play()
					}
				}
			}
		}
	}

	/**
	 * binding.m and binding.l are shown only for YouTube songs; binding.k and binding.h swap
	 * visibility with ToastHelper.isVideoMode().
	 */
	fun updateTopButtons() {
		if (PlayerState.currentSong?.type == SongType.YOUTUBE.name) {
			binding.m.visibility = View.VISIBLE
			binding.l.visibility = View.VISIBLE
		} else {
			binding.m.visibility = View.GONE
			binding.l.visibility = View.GONE
		}

		binding.k.visibility = if (ToastHelper.isVideoMode()) View.VISIBLE else View.GONE
		binding.h.visibility = if (ToastHelper.isVideoMode()) View.GONE else View.VISIBLE
	}

	/**
	 * Only the orientation and the container size change here; PlayerState.playerType is not
	 * touched. Leaving full screen restores the height captured by syncLayoutSize, and entering it
	 * uses -1 for both sides, which is MATCH_PARENT.
	 */
	fun toggleFullScreen() {
		if (PlayerState.playerType == PlayerType.FULL_SCREEN) {
			activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			playerContainer.layoutParams = playerContainer.layoutParams.apply {
				width = -1
				height = fullHeight
			}
		} else {
			activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
			playerContainer.layoutParams = playerContainer.layoutParams.apply {
				width = -1
				height = -1
			}
		}
	}

	/**
	 * In video mode the player containers are shown and the cover is hidden; otherwise the
	 * reverse. Both branches record the resulting width in bottomTitleWidth.
	 */
	fun updateBottomLayout() {
		if (ToastHelper.isVideoMode()) {
			playerPageBinding.m.layoutParams = playerPageBinding.m.layoutParams.apply {
				width = bottomPlayerHeight.toInt()
			}.also { bottomTitleWidth = it.width }

			playerViewContainer.visibility = View.VISIBLE
			exoPlayerView.visibility = View.VISIBLE
			coverView.visibility = View.INVISIBLE
		} else {
			playerPageBinding.m.layoutParams = playerPageBinding.m.layoutParams.apply {
				width = bottomPlayerHeight.toInt()
			}.also { bottomTitleWidth = it.width }

			playerViewContainer.visibility = View.INVISIBLE
			exoPlayerView.visibility = View.GONE
			coverView.visibility = View.VISIBLE
		}
	}

	/**
	 * The source rect is the YouTube view's on-screen bounds. The middle button follows
	 * PlayerState.isPlaying, and the params are set on the activity so the PiP window updates even
	 * while it is already shown.
	 */
	fun buildPipParams(): PictureInPictureParams {
		val sourceRect = Rect().also { youTubePlayerView.getGlobalVisibleRect(it) }
		val builder = PictureInPictureParams.Builder()
			.setAspectRatio(Rational(videoWidth, videoHeight))
			.setSourceRectHint(sourceRect)
			.setActions(
				listOf(
					createPipAction(R.drawable.notification_ic_skip_previous_24px, "prev", "your_bc_notification_prev"),
					if (PlayerState.isPlaying) {
						createPipAction(R.drawable.notification_ic_pause_24px, "pause", "your_bc_notification_play_pause")
					} else {
						createPipAction(R.drawable.notification_ic_play_arrow_24px, "play", "your_bc_notification_play_pause")
					},
					createPipAction(R.drawable.notification_ic_skip_next_24px, "next", "your_bc_notification_next")
				)
			)

		// Android 12 (API 31) and later get extra settings from PipParamsApi31 on the same
		// builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			PipParamsApi31.configure(builder)
		}

		activity.setPictureInPictureParams(builder.build())
		return builder.build()
	}

	/**
	 * Seeks are dropped until the song is prepared. The YouTube player takes seconds, so 90500 ms
	 * becomes 90.5.
	 */
	fun seekTo(position: Long) {
		if (PlayerState.isPrepared) {
			if (ToastHelper.isVideoMode()) {
				youTubePlayer?.seekTo(position / 1000f)
			} else {
				exoPlayer?.seekTo(position)
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(messageEvent: MessageEvent) {
		when (messageEvent.message) {
			Message.HANDLE_AUDIO_FOCUS -> {
				// The boolean chooses whether ExoPlayer manages audio focus from now on.
				exoPlayer?.setAudioAttributes(musicAttributes, messageEvent.extraBoolean)
			}

			// A song change marks the song prepared, tells both listeners to reset, rewinds the
			// shared position to 0 and restarts playback.
			Message.PLAYER_CUT_SONG -> {
				PlayerState.isPrepared = true

				exoListener.resetFlag = true
				exoListener.stopUpdates()

				youTubeListener.resetFlag = true

				PlayerCommands.postPosition(0L)

				startPlayback()
				bottomProgress.setProgressCompat(0, true)
			}

			// Like PLAYER_CUT_SONG, but the stored position and prepared flag are left as they
			// are.
			Message.PLAYER_PROGRESS_REPLAY -> {
				exoListener.resetFlag = true
				exoListener.stopUpdates()

				youTubeListener.resetFlag = true

				startPlayback()
			}

			// Progress updates run only while the page is in the foreground.
			Message.PLAYER_FOREGROUND_CHANGED -> {
				if (messageEvent.extraBoolean) {
					exoListener.startUpdates()
				} else {
					exoListener.stopUpdates()
				}
			}

			Message.PLAYER_PLAY -> togglePlay()
			Message.PLAYER_PAUSE -> pausePlayer(messageEvent.extraBoolean)
			Message.PLAYER_BACK -> handleBack()

			Message.PLAYER_STATE_PLAYING -> {
				// The fade starts from ExoPlayer's current volume. Any running fade is cancelled
				// first, so a pause fade still in progress stops before the fade back in.
				exoPlayer?.let { player ->
					val originalVolume = player.volume
					val volumeCurve = notificationHelper

					volumeCurve.fadeJob?.cancel()
					volumeCurve.fadeJob = null

					// fades the volume back in
					volumeCurve.fadeJob = GlobalScope.launch(Dispatchers.IO) {
						volumeCurve.fadeIn(originalVolume)
					}
				}
				bottomPlayPauseBtn.isActivated = true
				// The PiP params are rebuilt so the middle action switches between play and pause.
				buildPipParams()
			}

			Message.PLAYER_STATE_PAUSE -> {
				bottomPlayPauseBtn.isActivated = false
				buildPipParams()
			}

			Message.PLAYER_VOLUME -> {
				val player = exoPlayer ?: return
				val volume = messageEvent.extraFloat
				// The requested volume is clamped to 0..1, e.g. 1.3 becomes 1.0.
				player.volume = volume.coerceIn(0f, 1f)
			}

			// Unlike PLAYER_PAUSE, this always pauses at once, with no fade.
			Message.PLAYER_PAUSE_REALLY -> {
				if (PlayerState.currentSong != null) {
					if (ToastHelper.isVideoMode()) {
						youTubePlayer?.pause()
					} else {
						exoPlayer?.pause()
					}
				}
			}

			Message.PLAYER_STATE_BUFFERING -> bottomBuffering.show()
			Message.PLAYER_STATE_READY -> bottomBuffering.hide()
			Message.PLAYER_TOGGLE_FULL_SCREEN -> toggleFullScreen()
			Message.PLAYER_ROTATION_MODE_CHANGED -> updateOrientation()
			Message.PLAYER_USER_TRACKING_SEEKBAR -> seekTo(messageEvent.extraLong)

			Message.ENTER_PIP_MODE -> {
				// The PiP app-op is checked before entering; a denied or unknown state sends the
				// user to this app's PiP settings, and a toast is posted if no settings screen can
				// be opened.
				val appOpsManager = App.myApp.getSystemService("appops") as AppOpsManager?
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					if (appOpsManager != null &&
						appOpsManager.unsafeCheckOpNoThrow(
							"android:picture_in_picture",
							Process.myUid(),
							App.myApp.packageName
						) == AppOpsManager.MODE_ALLOWED
					) {
						activity.enterPictureInPictureMode(buildPipParams())
					} else {
						try {
							val intent = Intent(
								Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
								Uri.parse("package:" + App.myApp.packageName)
							)
							activity.startActivity(intent)
						} catch (e: Exception) {
							EventBus.getDefault().post(
								MessageEvent(Message.TOAST_MESSAGE).apply {
									extraString = activity.getString(R.string.pip_permission_denied)
								}
							)
						}
					}
				} else if (appOpsManager != null &&
					appOpsManager.checkOpNoThrow(
						"android:picture_in_picture",
						Process.myUid(),
						App.myApp.packageName
					) == AppOpsManager.MODE_ALLOWED
				) {
					activity.enterPictureInPictureMode(buildPipParams())
				} else {
					try {
						val intent = Intent(
							Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
							Uri.parse("package:" + App.myApp.packageName)
						)
						activity.startActivity(intent)
					} catch (e: Exception) {
						EventBus.getDefault().post(
							MessageEvent(Message.TOAST_MESSAGE).apply {
								extraString = activity.getString(R.string.pip_permission_denied)
							}
						)
					}
				}
			}

			// The YouTube view is re-centred, rounding half up, and its scale reset: with
			// fullWidth 1081 and videoWidth 640, left is (441 / 2 + 0.5) = 221.
			Message.EXIT_PIP_MODE -> {
				youTubePlayerView.left = ((fullWidth - videoWidth) / 2f + 0.5).toInt()
				youTubePlayerView.top = ((fullHeight - videoHeight) / 2f + 0.5).toInt()

				youTubePlayerView.pivotX = 0f
				youTubePlayerView.pivotY = 0f
				youTubePlayerView.scaleX = 1f
				youTubePlayerView.scaleY = 1f
			}

			// Times arrive as Long milliseconds and are narrowed to Int for the progress bar.
			Message.PLAYER_TOTAL_TIME -> bottomProgress.max = messageEvent.extraLong.toInt()
			Message.PLAYER_CURRENT_TIME -> bottomProgress.setProgressCompat(messageEvent.extraLong.toInt(), true)

			else -> {}
		}
	}

	companion object {
		@JvmStatic
		fun syncLayoutSize(controller: PlayerPageController) {
			controller.viewHeight = controller.playerPageBinding.a.height

			if (controller.fullWidth == -1) {
				controller.fullWidth = controller.playerContainer.width
				controller.fullHeight = controller.playerContainer.height
				controller.fullLeft = controller.playerContainer.left
				controller.fullTop = controller.playerContainer.top
				controller.contentWidth = controller.contentContainer.width
				controller.contentHeight = controller.contentContainer.height
			}

			controller.scaleRatio = controller.bottomPlayerHeight.div(controller.fullHeight)
			controller.playerContainer.layoutParams = controller.playerContainer.layoutParams.apply {
				width = controller.fullWidth
				height = controller.fullHeight
			}

			controller.contentContainer.layoutParams = controller.contentContainer.layoutParams.apply {
				width = controller.contentWidth
				height = controller.contentHeight
			}
		}
	}
}
