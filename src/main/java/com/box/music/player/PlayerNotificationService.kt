package com.box.music.player

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import app.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NotificationStyle
import com.box.music.utils.updateWidget
import com.box.music.utils.updateWidgetCover
import com.google.android.gms.internal.ads.dj
import com.google.android.gms.internal.ads.zo0
import com.music.your.v2.R
import compat.PermissionHelper
import app.notification.MediaStyleExtender
import notification.NotificationBuilder
import notification.NotificationManagerHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playback.PlayerState
import util.Strings

/**
 * Foreground service that owns the player notification and redraws it when EventBus messages
 * arrive.
 */
class PlayerNotificationService : Service() {
    /**
     * The same id is used by startForeground, notify and cancel, so each post replaces the one
     * notification.
     */
    val notificationId = 1
    lateinit var channelId: String
    lateinit var builder: NotificationBuilder

    @SuppressLint("RestrictedApi")
    fun refreshNotification() {
        builder.apply {
            // Title and artist are length-limited, and no song passes null to both.
            contentTitle = NotificationBuilder.limitCharSequenceLength(PlayerState.currentSong?.name)
            contentText = NotificationBuilder.limitCharSequenceLength(PlayerState.currentSong?.artist)
            // Action 2 is play|pause; its icon follows the playback state
            actions[2].getIconCompat()?.e = if (PlayerState.isPlaying) R.drawable.notification_ic_pause_24px else R.drawable.notification_ic_play_arrow_24px
        }
        postNotification()
        updateWidget()
    }

    fun postNotification() {
        // zo0.d makes the permission request post at most once while it stays true; the
        // notification is still built and posted without the permission.
        if (PermissionHelper.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED && !zo0.d) {
            zo0.d = true
            EventBus.getDefault().post(MessageEvent(Message.REQUEST_POST_NOTIFICATIONS))
        }
        val manager = NotificationManagerHelper(this)
        val notification = builder.build()
        val extras = notification.extras
        // With the side-channel extra set, the notification goes through the side-channel handler
        // instead of notify().
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            // Deliver through the side channel and drop any copy posted directly
            val task = NotificationManagerHelper.NotifyTask(packageName, notificationId, notification)
            // The lock makes the lazily created SideChannelManager be created once, even with
            // concurrent posts.
            synchronized(NotificationManagerHelper.sideChannelLock) {
                if (NotificationManagerHelper.sideChannelManager == null) {
                    NotificationManagerHelper.sideChannelManager = NotificationManagerHelper.SideChannelManager(applicationContext)
                }
                NotificationManagerHelper.sideChannelManager!!.handler.obtainMessage(0, task).sendToTarget()
            }
            manager.notificationManager.cancel(null, notificationId)
        } else {
            manager.notificationManager.notify(null, notificationId, notification)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The channel id is the package name followed by "player".
        channelId = Strings.concat(packageName, "player")
        val chan = NotificationChannel(
            channelId,
            "Player",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        chan.description = "Media Controls"
        chan.setShowBadge(false)
        val manager = NotificationManagerHelper(this)
        NotificationManagerHelper.Channels.createNotificationChannel(manager.notificationManager, chan)
        builder = NotificationBuilder(this, channelId).apply {
            notification.icon = R.drawable.notification_small_icon
            contentTitle = NotificationBuilder.limitCharSequenceLength(PlayerState.currentSong?.name)
            contentText = NotificationBuilder.limitCharSequenceLength(PlayerState.currentSong?.artist)
            contentIntent = zo0.b(this@PlayerNotificationService)
            showWhen = false
            colorized = true
            colorizedSet = true
            // 1 is Notification.VISIBILITY_PUBLIC and 0 is PRIORITY_DEFAULT.
            visibility = 1
            priority = 0
            silent = true
            // Action order fixes the indices 0 close, 1 prev, 2 play|pause, 3 next, 4 close.
            // refreshNotification and compactActions depend on them, so reordering breaks both.
            addAction(
                R.drawable.notification_ic_close_24px, "close", PendingIntent.getBroadcast(
                    this@PlayerNotificationService, 0, zo0.a("your_bc_notification_close"), PendingIntent.FLAG_IMMUTABLE
                )
            )
            addAction(
                R.drawable.notification_ic_skip_previous_24px,
                "prev",
                PendingIntent.getBroadcast(this@PlayerNotificationService, 0, zo0.a("your_bc_notification_prev"), PendingIntent.FLAG_IMMUTABLE)
            )
            addAction(
                R.drawable.notification_ic_play_arrow_24px,
                "play|pause",
                PendingIntent.getBroadcast(this@PlayerNotificationService, 0, zo0.a("your_bc_notification_play_pause"), PendingIntent.FLAG_IMMUTABLE)
            )
            addAction(
                R.drawable.notification_ic_skip_next_24px,
                "next",
                PendingIntent.getBroadcast(this@PlayerNotificationService, 0, zo0.a("your_bc_notification_next"), PendingIntent.FLAG_IMMUTABLE)
            )
            addAction(
                R.drawable.notification_ic_close_24px, "close", PendingIntent.getBroadcast(
                    this@PlayerNotificationService, 0, zo0.a("your_bc_notification_close"), PendingIntent.FLAG_IMMUTABLE
                )
            )
            // Swiping the notification away sends the same close broadcast as the close buttons.
            notification.deleteIntent = PendingIntent.getBroadcast(
                this@PlayerNotificationService, 0, zo0.a("your_bc_notification_close"), PendingIntent.FLAG_IMMUTABLE
            )

            val mediaStyle = MediaStyleExtender()
            val mMediaSession = PlayerState.mediaSession?.a?.b
            if (App.notificationStyle == NotificationStyle.SYSTEM) {
                mediaStyle.sessionToken = mMediaSession
                // Compact view: prev, play|pause, next
                mediaStyle.compactActions = intArrayOf(1, 2, 3)
            } else {
                // Compact view: play|pause, next, close
                mediaStyle.compactActions = intArrayOf(2, 3, 4)
            }
            // The style is attached only when it differs, and setBuilder links it back to this
            // builder.
            if (style != mediaStyle) {
                style = mediaStyle
                mediaStyle.setBuilder(this)
            }

            // A failing startForeground is caught so onCreate still finishes; zo0.c records
            // whether the service reached the foreground.
            try {
                // From Q on, the media-playback type is passed with startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(notificationId, build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } else {
                    startForeground(notificationId, build())
                }
                zo0.c = true
            } catch (e: Exception) {
                zo0.c = false
            }
        }
        // EventBus rejects a second registration of the same subscriber, so check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Cleared before teardown so zo0.c is never true for a destroyed service.
        zo0.c = false
        EventBus.getDefault().unregister(this)
        dj.k(true)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.PLAYER_STATE_PLAYING,
            Message.PLAYER_STATE_PAUSE -> {
                refreshNotification()
            }
            Message.NOTIFICATION_CLOSE -> {
                stopSelf()
            }
            // Cover and dark-mode changes replace only the large icon; title, text and play icon
            // stay as they were.
            Message.NOTIFICATION_COVER_CHANGED,
            Message.DARK_MODE_CHANGED -> {
                builder.apply {
                    setLargeIcon(PlayerState.artwork)
                    postNotification()
                    updateWidgetCover()
                }
            }
            else -> {}
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Posts twice: once with title, text and play icon, then again with the artwork.
        refreshNotification()
        builder.apply {
            setLargeIcon(PlayerState.artwork)
            postNotification()
            updateWidgetCover()
        }
        // Uses Service's default return, START_STICKY on current platforms.
        return super.onStartCommand(intent, flags, startId)
    }
}
