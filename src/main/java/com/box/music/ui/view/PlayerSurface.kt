/*
 * Consumes every touch and turns taps into clicks: a gesture whose vertical travel stays under the
 * system touch slop triggers performClick.
 */
package com.box.music.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

import androidx.constraintlayout.widget.ConstraintLayout

class PlayerSurface(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private var downY = 0f

    var touchable = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When disabled, touches are still consumed but never click, so views beneath don't
        // receive them either.
        if (!touchable) return true
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                // rawY is in screen coordinates, so the comparison holds even if the view moves
                // during the gesture.
                if (abs(event.rawY - downY) < ViewConfiguration.get(context).scaledTouchSlop) {
                    performClick()
                }
            }
        }
        return true
    }
}
