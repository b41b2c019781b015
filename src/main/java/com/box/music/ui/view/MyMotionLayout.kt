/*
 * Picks a transition duration from the target state and the player mode before each state change,
 * and lets MotionLayout watch touches without taking them from children. Targets player_hide or
 * player_bottom, or any target in FULL mode, use ga2.f; every other target uses ga2.e.
 */
package com.box.music.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.box.music.utils.PlayerType
import com.google.android.gms.internal.ads.ga2
import com.music.your.v2.R

import app.playback.PlayerState

import androidx.constraintlayout.motion.widget.MotionLayout

class MyMotionLayout(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs, 0) {

    override fun setTransition(beginId: Int, endId: Int) {
        val duration = if (endId == R.id.player_hide ||
            endId == R.id.player_bottom ||
            PlayerState.playerType == PlayerType.FULL
        ) {
            ga2.f
        } else {
            ga2.e
        }
        setTransitionDuration(duration)
        // setTransitionDuration acts on the current transition, so it is set again after super has
        // selected the new one.
        super.setTransition(beginId, endId)
        setTransitionDuration(duration)
    }

    override fun transitionToState(stateId: Int) {
        val duration = if (stateId == R.id.player_hide ||
            stateId == R.id.player_bottom ||
            PlayerState.playerType == PlayerType.FULL
        ) {
            ga2.f
        } else {
            ga2.e
        }
        setTransitionDuration(duration)
        super.transitionToState(stateId)
        setTransitionDuration(duration)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Feeding every event to onTouchEvent lets MotionLayout track drags, while returning false
        // keeps events flowing to the children.
        onTouchEvent(event)
        return false
    }

    fun snapToPlayerState() {
        // Zero duration is set on both sides of the switch, as in setTransition, so the
        // hide-to-bottom transition takes no time.
        setTransitionDuration(0)
        super.setTransition(R.id.player_hide, R.id.player_bottom)
        setTransitionDuration(0)
    }
}
