/*
 * Draws a semicircular progress bar: a thin gray track arc, with a thicker green arc on top that
 * sweeps from the left end toward the right in proportion to the progress. In right-to-left
 * layouts the whole view is mirrored, so the arc fills from the right instead.
 */
package com.selmelor.dralerel.ui.comp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

// Semicircular progress bar: a track arc with the progress arc drawn over it, mirrored in RTL layouts
public class ArcProgressBar extends ProgressBar {
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final float density;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ArcProgressBar(Context context, AttributeSet attr, int style) {
        super(context, attr, style);

        boolean isRtl = (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        if (isRtl) {
            // Turning the view 180 degrees about the Y axis mirrors it horizontally, so the arc
            // fills from the right.
            this.setRotationY(180);
        }

        density = context.getResources().getDisplayMetrics().density;

        // Default progress bar track Paint
        trackPaint = new Paint();
        trackPaint.setColor(0xECEBED);
        // The color literal has a zero alpha byte, so the alpha is set to 255 afterwards to make
        // the stroke opaque.
        trackPaint.setAlpha(255);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // Default progress Paint
        progressPaint = new Paint(trackPaint);
        progressPaint.setColor(0x5EC762);
        progressPaint.setAlpha(255);
        progressPaint.setStrokeWidth(12 * density);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        int padding = (int) (10.0f * density);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Maps progress onto 0 to 180 degrees using integer math. For example, progress 50 of max
        // 100 gives 90 degrees.
        int progress = getProgress() * 180 / getMax();

        // The rectangle is about twice the view's height, so its upper half fills the view. With
        // density 1, width 200 and height 100, it spans 10,10 to 190,170.
        RectF arcRect = new RectF(padding, padding, width - padding, height * 2 - (padding * 3));

        // Draw the track first using a gray color
        canvas.drawArc(arcRect, 180, 180, false, trackPaint);

        // Then draw the progress
        canvas.drawArc(arcRect, 180, progress, false, progressPaint);
    }
}
