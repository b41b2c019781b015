package com.box.music.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import com.box.music.utils.updateWidget
import com.box.music.utils.updateWidgetCover
import com.google.android.gms.internal.ads.zo0
import com.music.your.v2.R

/**
 * The 4x1 home screen widget: the current song, its cover and a play/pause button. The player
 * keeps it up to date through updateWidget and updateWidgetCover.
 */
class Widget4x1Provider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val views = RemoteViews(context.packageName, R.layout.widget_4x1)
        val playPause = PendingIntent.getBroadcast(
            context, 0, zo0.a("your_bc_notification_play_pause"),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.play_pause, playPause)
        views.setOnClickPendingIntent(R.id.cover, zo0.b(context))
        views.setOnClickPendingIntent(R.id.title, zo0.b(context))
        appWidgetManager.updateAppWidget(appWidgetIds, views)
        updateWidget()
        updateWidgetCover()
    }
}
