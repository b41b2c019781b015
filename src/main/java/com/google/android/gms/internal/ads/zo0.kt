package com.google.android.gms.internal.ads

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.di.App

/**
 * The app's own notification helpers and flags (the build moved them into this package).
 */
object zo0 {
    /** Broadcast intent of a player action, delivered to this app only (MediaControlReceiver). */
    fun a(action: String): Intent = Intent(action).setPackage(App.myApp.packageName)

    /** Opens the app from the notification. */
    fun b(context: Context): PendingIntent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /** PlayerNotificationService is in the foreground. */
    var c = false

    /** The notification permission has been asked for. */
    var d = false
}
