/*
 * Draws text heavier than normal by giving the view's own paint a 1-pixel stroke in
 * fill-and-stroke style just before the standard TextView drawing runs.
 */
package com.box.music.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MediumBoldTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    override fun onDraw(canvas: Canvas) {
        val paint: Paint = this.paint
        paint.strokeWidth = 1f
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }
}
