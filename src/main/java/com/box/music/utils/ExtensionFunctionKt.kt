/*
 * Small Android helpers: density-based size conversion, formatting a count of seconds as a clock
 * string, setting a view's end margin, and testing whether a visible view overlaps the screen
 * rectangle.
 */
package com.box.music.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

fun Int.dp(context: Context): Int {
    val metrics = context.getDisplayMetrics()
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 at density 2.75 gives 27.5 +
    // 0.5 = 28.
    return (this * metrics.density + 0.5f).toInt()
}

fun Int.sp(context: Context): Float {
    val metrics = context.getDisplayMetrics()
    return this / metrics.scaledDensity
}

fun Long.formatTime(): String {
    // The receiver is whole seconds: 3725 gives hour 1, minute 2, second 5, so 01:02:05, while 125
    // gives 02:05 with no hour field.
    val hour = this / 3600
    val minute = (this - hour * 3600) / 60
    val second = (this - hour * 3600 - minute * 60)
    return if (hour.toInt() == 0) {
        String.format("%02d:%02d", minute, second)
    } else {
        String.format("%02d:%02d:%02d", hour, minute, second)
    }
}

fun View.setMarginEnd(marginEnd: Int) {
    //Layoutparms是ViewGroup的内部类，每一个ViewGroup（布局）都需要这个类来对View内容进行设置，所以我们可以通过这个类修改View的Margin属性
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.marginEnd = marginEnd
    // Assigning layoutParams back makes the view request a new layout, so the changed margin takes
    // effect.
    this.layoutParams = layoutParams
}

fun View.isVisibleOnScreen(context: Context): Boolean {
    if (visibility != View.VISIBLE) {
        return false
    }

    val location = Rect()
    getGlobalVisibleRect(location)

    val screen = Rect(0, 0, context.getScreenWidthPx(), context.getScreenHeightPx())
    // Rect.intersect returns true only when the view's global visible rectangle overlaps the
    // screen bounds built from the context's screen size.
    return location.intersect(screen)
}
