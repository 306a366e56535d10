/*
 * Draws a looping white line animation. A ValueAnimator sweeps progress from 0 to 1 every 2000 ms,
 * and each draw rebuilds one Path from lines and two arcs; each piece grows and then shrinks over
 * its own window of progress. Lengths and angles come from interpolate. The path is built around
 * the origin and then shifted using the width and height stored by onBoundsChange. Between
 * progress 0.25 and 0.75 the closed shape is also filled, with an alpha that fades in.
 */
package com.bridenix.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

public class ProgressArcDrawable extends Drawable {

    /**
     * Added to the bounds height before halving, so the path origin sits ARC_BOTTOM/2 pixels below
     * the vertical centre.
     */
    public static final int ARC_BOTTOM = 190;
    public static final float FULL_PROGRESS = 1f;

    public float progress;
    public int width;
    public int height;
    public Path path;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public ValueAnimator animator;

    public ProgressArcDrawable(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1 * density);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint(strokePaint);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidateSelf();
    }

    /**
     * Each call builds a new animator and keeps only that one, so stopAnimation cancels just the
     * latest.
     */
    public void startAnimation() {
        animator = ValueAnimator.ofFloat(0f, FULL_PROGRESS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.setDuration(2000);
        animator.start();
    }

    /**
     * Maps progress to a length. The result is value times the fraction of the window [start,
     * start+length] already passed, clamped to between startValue*value and endValue*value, with
     * the lower bound applied last. Example: value 1, start 0.04, length 0.07 and bounds 0 and 1
     * at progress 0.075 give 0.035/0.07 = 0.5.
     */
    public final float interpolate(float value, float start, float length, float startValue, float endValue) {
        return Math.max(Math.min(value * (progress - start) / length, endValue * value), startValue * value);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.scale(FULL_PROGRESS,FULL_PROGRESS);
        path.reset();

        final int left = width / 2;
        final int top = (height + ARC_BOTTOM) / 2;
        boolean doFill = false;

        if (progress >= 0f &&  progress < 0.06f) {
            // Horizontal line before the first arc
            final float lineEnd = interpolate(width, 0.04f, 0.08f, -1f * width, 0f);
            // With width 100 at progress 0 the line runs from x = -80 to -50; at 0.06 both ends
            // clamp to 0, so the line has collapsed just as this branch stops.
            final float lineStart = interpolate(width, 0.06f, 0.075f, -1f * width, 0f);
            path.moveTo(lineStart, 5);
            path.lineTo(lineEnd, 5);
        }

        if (progress > 0.04f) {
            // First arc
            final float lineAngleEnd = interpolate(FULL_PROGRESS, 0.04f, 0.07f, 0f, FULL_PROGRESS);
            final float angleScale = interpolate(FULL_PROGRESS, 0.723f, 0.046f, 0f, FULL_PROGRESS);
            // The start angle moves from 140 to 206 degrees as angleScale rises over 0.723..0.769.
            // The sweep is 66 times the gap between the grown and retracted fractions, so the arc
            // extends and later shrinks from its start. Passing forceMoveTo once angleScale is
            // positive starts a new contour instead of drawing a connecting line.
            final float lineStart = 140f + 66f * angleScale;
            final float lineSweep = 66f * (lineAngleEnd - angleScale);
            path.arcTo(-20f,-200f, 230f,50f, lineStart, lineSweep, angleScale > 0);
        }

        if (progress > 0.11f) {
            // Horizontal segment at y = -130
            final float endAngleStart = interpolate(FULL_PROGRESS, 0.11f, 0.04f, 0f, FULL_PROGRESS);
            final float angleScale = interpolate(FULL_PROGRESS, 0.754f, 0.031f, 0f, FULL_PROGRESS);
            final float endAngleEnd = endAngleStart;
            final float lineStart = -10f - 45f * angleScale;
            final float lineEnd = -10f - 45f * endAngleEnd;
            // Before 0.754 the segment continues from the previous point; after that, a moveTo at
            // the retracting end keeps the shrinking segment detached.
            if (angleScale > 0)
                path.moveTo(lineStart, -130f);
            path.lineTo(lineEnd, -130f);
        }

        if (progress > 0.15f) {
            // Diagonal segment
            final float endAngleStart = interpolate(FULL_PROGRESS, 0.15f, 0.05f, 0f, FULL_PROGRESS);
            final float angleScale = interpolate(FULL_PROGRESS, 0.769f, 0.031f, 0f, FULL_PROGRESS);
            final float endAngleEnd = endAngleStart;
            // Runs from (-55, -130) up to (53, -190), joining the end of the horizontal segment.
            final float lineStart = -55f + 108f * angleScale;
            final float lineEnd = -55f + 108f * endAngleEnd;
            if (angleScale > 0)
                path.moveTo(lineStart, -130f - 60f * angleScale);
            path.lineTo(lineEnd, -130f - 60f * endAngleEnd);
        }

        if (progress > 0.2f) {
            // Second arc; the closed path is filled while progress is between 0.25 and 0.75
            final float leftAngleStart = interpolate(FULL_PROGRESS, 0.2f, 0.05f, 0f, FULL_PROGRESS);
            final float leftAngleScale = interpolate(FULL_PROGRESS, 0.8f, 0.031f, 0f, FULL_PROGRESS);
            final float leftAngleEnd = leftAngleStart;
            path.arcTo(5f,-330f, 720f,230f, 209f - 40f * leftAngleScale, -40 * (leftAngleEnd - leftAngleScale), leftAngleScale > 0);
            // Closes and fills only inside this window. Alpha ramps from 0 to 255 over 0.25..0.5;
            // for example, progress 0.3 gives 255*0.05/0.25 = 51. After that it stays capped at
            // 255.
            doFill = progress >= 0.25f && progress <= 0.75f;
            if (doFill) {
                path.close();
                fillPaint.setAlpha(Math.min((int) (255f * (progress - 0.25f) / 0.25f), 255));
            }
        }

        if (progress > 0.754f) {
            // Final horizontal line
            final float lineAngleStart = interpolate(width, 0.754f, 0.184f, 0f, width);
            // The tail starts retracting at 0.831, but by progress 1 it has reached only
            // 0.169/0.276, about 0.61 of the width. The head reaches full width at 0.938.
            final float lineScale = interpolate(width, 0.831f, 0.276f, 0f, width);
            final float lineAngleEnd = lineScale;
            if (progress > 0.831f)
                path.moveTo(lineAngleEnd, 5f);
            path.lineTo(lineAngleStart, 5f);
        }

        path.offset(left/FULL_PROGRESS, top/FULL_PROGRESS);

        // The fill is painted first so the stroke outline stays on top of it.
        if (doFill)
            canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
    }

    /**
     * Requires startAnimation to have run; otherwise animator is still null and this throws
     * NullPointerException.
     */
    public void stopAnimation() {
        animator.cancel();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Width and height stay 0 until the first bounds change, so before then draw places the
        // path origin at (0, 95).
        this.width = bounds.width();
        this.height = bounds.height();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }
}
