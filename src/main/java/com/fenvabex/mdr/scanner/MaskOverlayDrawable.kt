/*
 * Darkens everything outside a rectangular window by painting four bars in the given color over an
 * imageWidth by imageHeight canvas, leaving maskRect itself uncovered. The mask edges are
 * truncated to whole pixels once, at construction. Later changes to the RectF passed in are
 * therefore not picked up. setAlpha affects only the mask bars.
 */
package com.fenvabex.mdr.scanner

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Fills the area outside [maskRect] with [color].
 */
class MaskOverlayDrawable(
    maskRect: RectF,
    private val imageWidth: Int,
    private val imageHeight: Int,
    color: Int
) : Drawable() {

    private val maskPaint    = Paint()
    private val borderPaint  = Paint()
    private val maskLeft     = maskRect.left.toInt()
    private val maskRight    = maskRect.right.toInt()
    private val maskTop      = maskRect.top.toInt()
    private val maskBottom   = maskRect.bottom.toInt()
    private val borderWidth  = 8f

    init {
        (maskRight - maskLeft).coerceAtMost(maskBottom - maskTop)

        maskPaint.color = color
        borderPaint.color = Color.YELLOW
        borderPaint.strokeWidth = borderWidth
    }

    /**
     * The side bars span only maskTop to maskBottom, so they never overlap the top and bottom bars
     * and a translucent color is not blended twice at the corners.
     */
    override fun draw(canvas: Canvas) {
        // Top bar
        canvas.drawRect(0f, 0f, imageWidth.toFloat(), maskTop.toFloat(), maskPaint)
        // Bottom bar
        canvas.drawRect(0f, maskBottom.toFloat(), imageWidth.toFloat(), imageHeight.toFloat(), maskPaint)
        // Left side
        canvas.drawRect(0f, maskTop.toFloat(), maskLeft.toFloat(), maskBottom.toFloat(), maskPaint)
        // Right side
        canvas.drawRect(maskRight.toFloat(), maskTop.toFloat(), imageWidth.toFloat(), maskBottom.toFloat(), maskPaint)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.OPAQUE", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) { maskPaint.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit
}
