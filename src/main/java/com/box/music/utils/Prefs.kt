/*
 * This must run before any getValue or putValue call, because it assigns the lateinit sp those
 * functions share.
 */
package com.box.music.utils

import android.content.Context

object Prefs {
    fun init(context: Context) {
        sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }
}
