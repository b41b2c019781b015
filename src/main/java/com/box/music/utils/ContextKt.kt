package com.box.music.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.AttrRes
import app.di.App
import com.box.music.model.AppInfo
import java.util.Locale

/** The color a theme attribute resolves to in this context's theme. */
fun Context.getColorInt(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

@JvmName("getColorIntOf")
fun getColorInt(context: Context, @AttrRes attr: Int): Int = context.getColorInt(attr)

/** The color resource id a theme attribute points at. */
fun Context.getColorRes(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.resourceId
}

@JvmName("getColorResOf")
fun getColorRes(context: Context, @AttrRes attr: Int): Int = context.getColorRes(attr)

fun Context.getDisplayMetrics(): DisplayMetrics = resources.displayMetrics

fun Context.getScreenWidthPx(): Int = getDisplayMetrics().widthPixels

fun Context.getScreenHeightPx(): Int = getDisplayMetrics().heightPixels

@JvmName("getScreenHeightPxOf")
fun getScreenHeightPx(context: Context): Int = context.getScreenHeightPx()

fun getNavigationBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

@JvmName("dpOf")
fun dp(value: Int, context: Context): Int = value.dp(context)

/** Whether the app shows dark: the dark mode setting, or the system's night mode when it follows the system. */
fun Context.isDarkMode(): Boolean = when (App.darkMode) {
    DarkMode.DARK -> true
    DarkMode.LIGHT -> false
    DarkMode.FOLLOW_SYSTEM ->
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun systemLocale(): Locale = Resources.getSystem().configuration.locales[0]

fun Context.getAppVersion(): AppInfo {
    val info = packageManager.getPackageInfo(packageName, 0)
    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    return AppInfo(applicationInfo.loadLabel(packageManager).toString(), versionCode, info.versionName ?: "")
}

@JvmName("getAppVersionOf")
fun getAppVersion(context: Context): AppInfo = context.getAppVersion()

fun getAppName(): String = App.myApp.applicationInfo.loadLabel(App.myApp.packageManager).toString()

/** Whether this is a debuggable build. */
@JvmName("isDebugBuild")
fun isDebug(): Boolean = try {
    App.myApp.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
} catch (e: UninitializedPropertyAccessException) {
    false
}

val isDebug: Boolean get() = isDebug()

@JvmName("isVisibleOnScreenOf")
fun isVisibleOnScreen(view: android.view.View, context: Context): Boolean = view.isVisibleOnScreen(context)
