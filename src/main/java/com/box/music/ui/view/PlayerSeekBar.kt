/*
 * Slider that tracks the playback position and hands the result of a user drag to the player.
 * While a drag is in progress, SeekState.userSeeking blocks setProgress. On release, the final
 * value is posted both as a PLAYER_USER_TRACKING_SEEKBAR event and through
 * PlayerCommands.postPosition.
 */
package com.box.music.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import app.playback.PlayerCommands
import app.playback.SeekState
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.google.android.material.slider.Slider
import org.greenrobot.eventbus.EventBus


class PlayerSeekBar(context: Context, attrs: AttributeSet?) :
    Slider(context, attrs) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        setLabelFormatter(TimeLabelFormatter())

        addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                SeekState.userSeeking = true
            }

            override fun onStopTrackingTouch(slider: Slider) {
                SeekState.userSeeking = false
                EventBus.getDefault().post(MessageEvent(Message.PLAYER_USER_TRACKING_SEEKBAR).apply {
                    // The float value is truncated to Long.
                    setExtraLong(this@PlayerSeekBar.value.toLong())
                })
                PlayerCommands.postPosition(value.toLong())
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        // Any exception from the Slider's drawing is swallowed, so that frame is skipped instead
        // of crashing.
        try {
            super.onDraw(canvas)
        } catch (ignored: Exception) {
        }
    }

    fun setMax(max: Long) {
        if (max > 0L) {
            valueTo = max.toFloat()
        } else {
            // A non-positive max falls back to 1000 * 60 * 4 = 240000.
            valueTo = (1000 * 60 * 4).toFloat()
        }
    }

    fun setProgress(progress: Long) {
        if (!SeekState.userSeeking) {
            val newValue = progress.toFloat()
            try {
                if (newValue >= valueFrom && newValue <= valueTo) {
                    value = newValue
                } else {
                    // With valueFrom 0 and valueTo 240000, a progress of 300000 is out of range,
                    // so the thumb goes to 0.5 instead.
                    value = 0.5f
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
