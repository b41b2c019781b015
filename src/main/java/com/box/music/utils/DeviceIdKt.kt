package com.box.music.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.di.App
import java.util.UUID

private const val KEY_DEVICE_ID = "key_device_id"

/** Keeps the device id in prefs on the first start: the ANDROID_ID, or a random id where there is none. */
@SuppressLint("HardwareIds")
fun initDeviceId(context: Context) {
    if (getValue(KEY_DEVICE_ID, "").isNotEmpty()) return
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    putValue(KEY_DEVICE_ID, if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId)
}

fun getDeviceId(): String {
    if (getValue(KEY_DEVICE_ID, "").isEmpty()) initDeviceId(App.myApp)
    return getValue(KEY_DEVICE_ID, "")
}

/** The device id as it is shown to the user and sent with events. */
fun getDeviceIdAlias(): String = getDeviceId()

@get:JvmName("deviceIdAliasValue")
val deviceIdAlias: String get() = getDeviceIdAlias()

/** Whether USB debugging is on. */
fun hasDebugPackage(): Boolean =
    Settings.Global.getInt(App.myApp.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
