/*
 * A typed wrapper over the preferences set by Prefs.init. It picks the accessor from the runtime
 * type of the default or of the value being stored.
 */
package com.box.music.utils

import android.content.SharedPreferences
import androidx.core.content.edit

lateinit var sp: SharedPreferences

fun <T>getValue(name: String, default: T): T{
    var result: T = default
    try {
        // The default's type picks the accessor: a default of 0 reads an Int, while 0L reads a
        // Long. If the stored value has another type, or sp is not set, the exception is caught
        // and logged, and the default is returned.
        when(default){
            is Boolean -> result = sp.getBoolean(name, default) as T
            is String -> result = sp.getString(name, default) as T
            is Int -> result = sp.getInt(name, default) as T
            is Long -> result = sp.getLong(name, default) as T
            is Float -> result = sp.getFloat(name, default) as T
            else -> result = Any() as T
        }
    } catch (e: Exception) {
        logInfo("sp error: $e")
    }
    return result
}

fun putValue(name: String, value: Any){
    // Values of other types are silently ignored. Each write goes through edit, which applies
    // asynchronously by default. sp must already be set, or this throws.
    when(value){
        is Boolean -> sp.edit { putBoolean(name, value) }
        is String -> sp.edit { putString(name, value) }
        is Int -> sp.edit { putInt(name, value) }
        is Long -> sp.edit { putLong(name, value) }
        is Float -> sp.edit { putFloat(name, value) }
    }
}
