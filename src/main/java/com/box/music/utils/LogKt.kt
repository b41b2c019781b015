/*
 * Logs at info level under a fixed tag only when isDebug is true, and writes a null or empty
 * message as the text null.
 */
package com.box.music.utils

import android.util.Log

fun logInfo(msg: String?) {
    if (isDebug) {
        val tag = "----"
        Log.i(tag, if(msg.isNullOrEmpty()) "null" else msg)
    }
}
