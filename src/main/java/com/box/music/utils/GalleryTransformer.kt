/*
 * Scales and fades a page by its distance from the centred position. Each page pivots vertically
 * at mid-height. Horizontally it pivots toward the centre, so neighbours shrink toward the page in
 * view.
 */
package com.box.music.utils

import android.view.View

class GalleryTransformer {
    private val minScale = 0.85f
    private val minAlpha = 0.5f

    fun transformPage(page: View, position: Float) {
        val pageHeight = page.height.toFloat()
        page.pivotY = (pageHeight / 2.0f)

        // Pages more than one page away keep the minimum scale and alpha and pivot at the edge
        // nearest the centre. This matches the in-range formulas at exactly plus or minus 1.
        if (Math.abs(position) > 1) {
            page.scaleX = minScale
            page.scaleY = minScale
            page.alpha = minAlpha
            if(position < 0) {
                page.pivotX = page.width.toFloat()
            } else {
                page.pivotX = 0f
            }
        } else {
            val scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position))
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
            val pageWidth = page.width.toFloat()
            // At position 0.5 the scale is 0.925, the alpha 0.75 and pivotX a quarter of the
            // width; at -0.5 the pivot moves to three quarters.
            page.pivotX = pageWidth * (1 - position) / 2
            page.alpha = minAlpha + (1 - minAlpha) * (1 - Math.abs(position))
        }
    }

}
