package com.box.music.ui.view

import com.box.music.utils.formatTime
import com.google.android.material.slider.LabelFormatter

/** The label over the player's seek bar while it is dragged: the position (ms) as a time. */
class TimeLabelFormatter : LabelFormatter {
    override fun getFormattedValue(value: Float): String = (value.toLong() / 1000L).formatTime()
}
