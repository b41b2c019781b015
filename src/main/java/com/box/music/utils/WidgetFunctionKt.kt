@file:JvmName("WidgetFunctionKt")
package com.box.music.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.RemoteViews
import app.App
import com.box.music.ui.widget.Widget4x1Provider
import com.music.your.v2.R
import app.playback.PlayerState

fun updateWidget() {
    val manager = AppWidgetManager.getInstance(App.app())
    val ids = manager.getAppWidgetIds(ComponentName(App.app(), Widget4x1Provider::class.java))
    val views = RemoteViews(App.app().packageName, R.layout.widget_4x1)
    views.setImageViewResource(R.id.play_pause, if (PlayerState.isPlaying) R.drawable.notification_ic_pause_24px else R.drawable.notification_ic_play_arrow_24px)
    views.setTextViewText(R.id.title, PlayerState.currentSong?.name)
    views.setTextViewText(R.id.subtitle, PlayerState.currentSong?.artist)
    manager.partiallyUpdateAppWidget(ids, views)
}

fun updateWidgetCover() {
    val cover = PlayerState.cover ?: return

    val manager = AppWidgetManager.getInstance(App.app())
    val ids = manager.getAppWidgetIds(ComponentName(App.app(), Widget4x1Provider::class.java))
    val views = RemoteViews(App.app().packageName, R.layout.widget_4x1)
    views.setImageViewBitmap(R.id.cover, cover)
    manager.partiallyUpdateAppWidget(ids, views)

}
