/*
 * Adapts the base RangeSeekBar with fixed dp sizes and its own drawing. It draws a light red track
 * across the width, then the range between normalizedMin and normalizedMax in the primary colour
 * over it, then one or two thumb bitmaps on top. Each constructor calls init after the base
 * constructor.
 */
package com.selmelor.dralerel.ui.comp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.RangeSeekBar;

/**
 * Digital First range seekbar class helper
 */
public class DfRangeSeekBar extends RangeSeekBar {

    public int trackCenterY;
    public int trackGap;

    public DfRangeSeekBar(Context context) {
        super(context);
        this.init(context, null);
    }

    public DfRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public DfRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    @Override
    public int getDistanceToBottomInDP() {
        return 0;
    }

    @Override
    public int getThumbRadiusInDp() {
        return 16;
    }

    @Override
    public int getHeightInDp() {
        return 20;
    }

    @Override
    public int getDistanceToTopInDp() {
        return 6;
    }

    @Override
    public int getInitialPadding() {
        return 12;
    }

    @Override
    public void drawBar(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.lightRed));
        paint.setAntiAlias(true);

        // Left and right are reset from the current width on every draw, and only the bar's top
        // and bottom come from initDimensions.
        horizontalPaddingPx = paddingPx + thumbRadius;

        barRect.left = horizontalPaddingPx;
        barRect.right = getWidth() - horizontalPaddingPx;

        canvas.drawRect(barRect, paint);

        barRect.left = normalizedToPixel(normalizedMin);
        barRect.right = normalizedToPixel(normalizedMax);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawRect(barRect, paint);

        // In single-thumb mode only the max thumb is drawn.
        if (!singleThumb) {
            drawThumb(normalizedToPixel(normalizedMin), canvas);
        }
        drawThumb(normalizedToPixel(normalizedMax), canvas);
    }

    @Override
    public void drawThumb(float screenCoord, Canvas canvas) {
        // A new bitmap is made on each call. Its left edge is thumbRadius before screenCoord and
        // its top edge is at trackCenterY.
        Bitmap img = drawableToBitmap(R.drawable.seekbar_thumb);
        canvas.drawBitmap(img, screenCoord - thumbRadius, trackCenterY, paint);
    }

    @Override
    public void initDimensions(Context context) {
        thumbRadius = dpToPx(context, thumbRadiusInDp);
        paddingPx = dpToPx(context, initialPadding);
        thumbOffset = dpToPx(context, thumbRadiusInDp);
        trackCenterY = dpToPx(context, heightInDp / 2);
        trackGap=dpToPx(context, distanceToTopInDp);
        float barThicknessPx = dpToPx(context, 2);
        // The 2 dp bar is centred at trackCenterY + thumbOffset - trackGap. At density 2, with a
        // 16 dp thumb radius, 20 dp height and 6 dp gap, that is 20 + 32 - 12 = 40, so it spans 39
        // to 41.
        barRect = new RectF(horizontalPaddingPx, (trackCenterY + thumbOffset) - trackGap- (barThicknessPx / 2), getWidth() - horizontalPaddingPx,
                (trackCenterY + thumbOffset) - trackGap +  (barThicknessPx / 2));
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

}
