package com.box.music.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import app.playback.PlayerState
import com.box.music.player.PlayerNotifications
import com.box.music.utils.updateWidget
import com.box.music.utils.updateWidgetCover
import com.music.your.v2.R

/**
 * The 4x1 home screen widget: the current song (title, artist, cover) with previous, play/pause and
 * next buttons that send the notification's player actions to MediaControlReceiver. The player keeps
 * it up to date through updateWidget and updateWidgetCover.
 */
class Widget4x1Provider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val views = RemoteViews(context.packageName, R.layout.widget_4x1)
        listOf(
            R.id.prev to "your_bc_notification_prev",
            R.id.play_pause to "your_bc_notification_play_pause",
            R.id.next to "your_bc_notification_next"
        ).forEachIndexed { requestCode, (viewId, action) ->
            val intent = PendingIntent.getBroadcast(
                context, requestCode, PlayerNotifications.playerActionIntent(action),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(viewId, intent)
        }
        views.setOnClickPendingIntent(R.id.cover, PlayerNotifications.openAppIntent(context))
        views.setOnClickPendingIntent(R.id.title, PlayerNotifications.openAppIntent(context))
        // The song as it is now; later changes come as partial updates (updateWidget).
        views.setTextViewText(R.id.title, PlayerState.currentSong?.name)
        views.setTextViewText(R.id.subtitle, PlayerState.currentSong?.artist)
        views.setImageViewResource(R.id.play_pause, if (PlayerState.isPlaying) R.drawable.notification_ic_pause_24px else R.drawable.notification_ic_play_arrow_24px)
        appWidgetManager.updateAppWidget(appWidgetIds, views)
        updateWidget()
        updateWidgetCover()
    }
}
