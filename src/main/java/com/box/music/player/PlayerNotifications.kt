package com.box.music.player

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.di.App

/** The player notification's intents and flags. */
object PlayerNotifications {
    /** Broadcast intent of a player action, delivered to this app only (MediaControlReceiver). */
    fun playerActionIntent(action: String): Intent = Intent(action).setPackage(App.myApp.packageName)

    /** Opens the app from the notification. */
    fun openAppIntent(context: Context): PendingIntent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /** PlayerNotificationService is in the foreground. */
    var serviceInForeground = false

    /** The notification permission has been asked for. */
    var permissionAsked = false
}
