/*
 * Stops ancestors such as scrolling containers from taking over the WebView's gestures, and
 * records where each touch began.
 */
package com.box.music.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class MyWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /**
     * Down position in view-local coordinates, updated on every ACTION_DOWN.
     */
    var downX = 0f
    var downY = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Keep the parent from intercepting this view's touch events
        parent.requestDisallowInterceptTouchEvent(true)

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
        }

        return super.onTouchEvent(event)
    }
}
