/*
 * Turns a short vertical tap into a click, and claims touches only while the player is in
 * bottom-bar mode. ACTION_DOWN stores the screen Y and ACTION_UP compares against it, clicking
 * when travel is at most 20 px.
 */
package com.box.music.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.box.music.utils.PlayerType

import app.playback.PlayerState

import kotlin.math.abs

class MotionTouchRegion(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                if (abs(event.rawY - downY) <= 20) {
                    performClick()
                }
            }
        }
        // Returning false on ACTION_DOWN outside bottom-bar mode means this view gets no ACTION_UP
        // for that gesture, so no click fires then.
        return PlayerState.playerType == PlayerType.BOTTOM_BAR
    }
}
