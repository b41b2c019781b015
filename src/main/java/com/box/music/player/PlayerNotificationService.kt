/*
 * Keeps one foreground media notification, and the home-screen widget, in step with PlayerState.
 * onCreate runs first: it creates the channel and builds the single shared builder with its five
 * broadcast actions and media style. It then puts the service in the foreground and subscribes to
 * EventBus. After that, playback-state messages, cover or theme changes and each start command
 * edit that same builder and re-post it under notificationId, so the visible notification is
 * replaced rather than duplicated. A NOTIFICATION_CLOSE message stops the service, and onDestroy
 * pauses playback.
 */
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
import app.playback.PlayerCommands
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NotificationStyle
import com.box.music.utils.updateWidget
import com.box.music.utils.updateWidgetCover
import com.music.your.v2.R
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notification.MediaStyleExtender
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.playback.PlayerState

class PlayerNotificationService : Service() {
    /**
     * One id serves startForeground and every notify call, so each post replaces the foreground
     * notification in place.
     */
    val notificationId = 1
    /**
     * Built in onCreate from the package name; the builder and the channel share it.
     */
    lateinit var channelId: String
    /**
     * Created once in onCreate and changed in place afterwards; any method that touches it before
     * onCreate throws, because it is lateinit.
     */
    lateinit var builder: NotificationCompat.Builder

    /**
     * The suppression covers reading the builder's mActions list and the icon field below, which
     * are restricted library members.
     */
    @SuppressLint("RestrictedApi")
    fun refreshNotification() {
        builder.apply {
            setContentTitle(PlayerState.currentSong?.name)
            setContentText(PlayerState.currentSong?.artist)
            // Action 2 is play|pause; its icon follows the playback state
            mActions[2].iconCompat?.mInt1 = if (PlayerState.isPlaying) R.drawable.notification_ic_pause_24px else R.drawable.notification_ic_play_arrow_24px
        }
        // The builder is only edited above; nothing changes on screen until this re-post.
        postNotification()
        updateWidget()
    }

    /**
     * Builds a fresh Notification from the shared builder on each call, so every edit made since
     * the last post appears.
     */
    fun postNotification() {
        // PlayerNotifications.permissionAsked makes the permission request post at most once while it stays true; the
        // notification is still built and posted without the permission.
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED && !PlayerNotifications.permissionAsked) {
            PlayerNotifications.permissionAsked = true
            EventBus.getDefault().post(MessageEvent(Message.REQUEST_POST_NOTIFICATIONS))
        }
        val manager = NotificationManagerCompat.from(this)
        val notification = builder.build()
        manager.notify(notificationId, notification)
    }

    /**
     * Started only, never bound: a null binder means bindService clients get no interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Example: a package name p gives the channel id "pplayer".
        channelId = packageName + "player"
        val chan = NotificationChannel(
            channelId,
            "Player",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        chan.description = "Media Controls"
        // No launcher badge for this channel.
        chan.setShowBadge(false)
        val manager = NotificationManagerCompat.from(this)
        manager.createNotificationChannel(chan)
        builder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.notification_small_icon)
            setContentTitle(PlayerState.currentSong?.name)
            setContentText(PlayerState.currentSong?.artist)
            setContentIntent(PlayerNotifications.openAppIntent(this@PlayerNotificationService))
            setShowWhen(false)
            setColorized(true)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // Keeps each re-post on a play, pause or cover change from making sound or vibration.
            setSilent(true)
            // Action indices in the order added are 0 close, 1 prev, 2 play|pause, 3 next, 4
            // close. compactActions and refreshNotification's mActions[2] depend on this order, so
            // inserting or moving an action shifts them.
            addAction(
                R.drawable.notification_ic_close_24px, "close", PendingIntent.getBroadcast(
                    this@PlayerNotificationService, 0, PlayerNotifications.playerActionIntent("your_bc_notification_close"), PendingIntent.FLAG_IMMUTABLE
                )
            )
            addAction(
                R.drawable.notification_ic_skip_previous_24px,
                "prev",
                PendingIntent.getBroadcast(this@PlayerNotificationService, 0, PlayerNotifications.playerActionIntent("your_bc_notification_prev"), PendingIntent.FLAG_IMMUTABLE)
            )
            addAction(
                R.drawable.notification_ic_play_arrow_24px,
                "play|pause",
                PendingIntent.getBroadcast(this@PlayerNotificationService, 0, PlayerNotifications.playerActionIntent("your_bc_notification_play_pause"), PendingIntent.FLAG_IMMUTABLE)
            )
            addAction(
                R.drawable.notification_ic_skip_next_24px,
                "next",
                PendingIntent.getBroadcast(this@PlayerNotificationService, 0, PlayerNotifications.playerActionIntent("your_bc_notification_next"), PendingIntent.FLAG_IMMUTABLE)
            )
            addAction(
                R.drawable.notification_ic_close_24px, "close", PendingIntent.getBroadcast(
                    this@PlayerNotificationService, 0, PlayerNotifications.playerActionIntent("your_bc_notification_close"), PendingIntent.FLAG_IMMUTABLE
                )
            )
            // Swiping the notification away sends the same broadcast as the close buttons.
            setDeleteIntent(PendingIntent.getBroadcast(
                this@PlayerNotificationService, 0, PlayerNotifications.playerActionIntent("your_bc_notification_close"), PendingIntent.FLAG_IMMUTABLE
            ))

            val mediaStyle = MediaStyleExtender()
            // Only the SYSTEM style attaches the media session token, which is null when
            // PlayerState has no session. The other style relies on the actions alone.
            if (App.notificationStyle == NotificationStyle.SYSTEM) {
                mediaStyle.mediaSession = PlayerState.mediaSession?.sessionToken
                // Compact view: prev, play|pause, next
                mediaStyle.compactActions = intArrayOf(1, 2, 3)
            } else {
                // Compact view: play|pause, next, close
                mediaStyle.compactActions = intArrayOf(2, 3, 4)
            }
            // setStyle attaches the style, and setBuilder links it back to this
            // builder.
            setStyle(mediaStyle)

            // A failing startForeground is caught so onCreate still finishes; PlayerNotifications.serviceInForeground records
            // whether the service reached the foreground.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From API 29, the media-playback foreground type is passed along with the
                    // notification.
                    startForeground(notificationId, build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } else {
                    startForeground(notificationId, build())
                }
                PlayerNotifications.serviceInForeground = true
            } catch (e: Exception) {
                PlayerNotifications.serviceInForeground = false
            }
        }
        // EventBus throws if an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Cleared before teardown so PlayerNotifications.serviceInForeground is never true for a destroyed service.
        PlayerNotifications.serviceInForeground = false
        // Unsubscribed before playback pauses, so a message posted during the pause no longer
        // reaches this service.
        EventBus.getDefault().unregister(this)
        PlayerCommands.pause(true)
        super.onDestroy()
    }

    /**
     * Runs on the main thread, so the builder is only edited there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            // Both states take the same path: texts, play|pause icon, re-post and widget.
            Message.PLAYER_STATE_PLAYING,
            Message.PLAYER_STATE_PAUSE -> {
                refreshNotification()
            }
            Message.NOTIFICATION_CLOSE -> {
                // Leads to onDestroy, which clears the foreground flag and pauses playback.
                stopSelf()
            }
            // Artwork can change with the cover or the theme; both set PlayerState.artwork as the
            // large icon, re-post, and refresh the widget cover.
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

    /**
     * Every start request re-syncs the texts, icon and artwork, so the notification is posted
     * twice: once inside refreshNotification and once after setting the large icon.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        refreshNotification()
        builder.apply {
            setLargeIcon(PlayerState.artwork)
            postNotification()
            updateWidgetCover()
        }
        // Keeps Service's default restart mode.
        return super.onStartCommand(intent, flags, startId)
    }
}
