/*
 * Draws a circular progress ring split into equal intervals and lets the user drag a thumb around
 * it, snapping to an interval boundary when the finger lifts. Progress is held three ways that
 * must stay in step: progress in units, sweepAngle in degrees clockwise from twelve o'clock, and
 * angle in radians counter-clockwise from three o'clock, which places the thumb. Touch events go
 * through updateProgressFromPoint, which sets both angles and passes a unit value to
 * updateProgress. Only a user release with a listener set snaps, stores progress through
 * setProgressDisplay and reports the interval index, while onDraw colours the arc from the
 * per-interval flags.
 */
package com.selmelor.dralerel.ui.comp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class helper pour afficher le circular seekbar
 * And process to the interaction with the user to move the thumb
 */
public class CircularSeekBar extends View {

    /**
     * Minus ninety degrees in Canvas arc terms is twelve o'clock, and arcs sweep clockwise from
     * there.
     */
    public static final int START_ANGLE = -90;
    public static final int DEFAULT_MAX = 10;
    public static final int MIN_PROGRESS = 0;

    public int                    centerX, centerY, radius;
    /**
     * maxProgress units span the full 360 degrees, and intervalSize is the width of one interval
     * in units.
     */
    public int                    progress    = MIN_PROGRESS, minProgress = MIN_PROGRESS, maxProgress = DEFAULT_MAX, intervalSize = DEFAULT_MAX,
            intervalCount = 1;
    /**
     * One flag per interval, true when enabled. An empty list makes onDraw use the dot paint for
     * the whole arc.
     */
    public List<Boolean>          intervals   = new ArrayList<>();
    public Paint                  trackPaint, thumbPaint;
    public Paint                  progressPaint;
    public Paint                  inactivePaint;
    public Paint                  dotPaint;
    public int                    strokeWidth = 8;
    public int                    arcWidth    = 12;
    public RectF                  arcBounds   = new RectF();
    public Drawable               thumbDrawable;
    public int                    thumbSize;
    public int                    thumbX, thumbY;
    public float                  sweepAngle;
    public double                 angle;
    /**
     * touchDown is set only by a press on the thumb and gates ACTION_MOVE. dragging records that a
     * touch reached the ring, so ACTION_UP commits even when the finger lifts off the ring.
     */
    public boolean                touchDown   = false, dragging = false;
    public ProgressListener       listener;
    public float                  density;

    public CircularSeekBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Returns the degrees up to the start of the first disabled interval. With intervalSize 10,
     * maxProgress 40 and flags true, true, false, it returns 20 / (40/360) = 180. When no flag is
     * false it returns maxProgress as is.
     */
    private float getLastValidInterval() {
        for (int i = 0; i < intervals.size(); i++) {
            if (!intervals.get(i)) {
                return (float) (i * intervalSize) / getUnitsPerDegree();
            }
        }
        return (float) maxProgress;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {

        int progressColor = ContextCompat.getColor(context, R.color.progressColorArc);
        int arcBackgroundColor = ContextCompat.getColor(context, R.color.arcColor);
        float density = context.getResources().getDisplayMetrics().density;
        this.density = density;
        arcWidth = (int) (density * arcWidth);
        strokeWidth = (int) (density * strokeWidth);
        this.thumbDrawable = ContextCompat.getDrawable(context, R.drawable.ic_thumb_circular_arc);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularSeekBar, 0, 0);
            Drawable thumb = ta.getDrawable(8);
            if (thumb != null) {
                this.thumbDrawable = thumb;
            }
            progress = ta.getInteger(5, progress);
            // Defaults to 50 pixels when the attribute is absent, and thumbSize stays 0 when no
            // attribute set is given.
            thumbSize = ta.getDimensionPixelSize(9, 50);
            minProgress = ta.getInteger(4, minProgress);
            maxProgress = ta.getInteger(3, maxProgress);
            intervalCount = ta.getInteger(2, intervalCount);
            // intervalCount must not be 0 here, since integer division by zero throws
            // ArithmeticException.
            intervalSize = maxProgress / intervalCount;
            arcWidth = (int) ta.getDimension(7, arcWidth);
            progressColor = ta.getColor(6, progressColor);
            strokeWidth = (int) ta.getDimension(1, strokeWidth);
            arcBackgroundColor = ta.getColor(0, arcBackgroundColor);
            ta.recycle();
        }
        progress = (progress > maxProgress) ? maxProgress : progress;
        progress = (progress < minProgress) ? minProgress : progress;
        sweepAngle = (float) progress / getUnitsPerDegree();

        // Turns the clockwise-from-top sweep into a standard math angle. sweepAngle 90 gives angle
        // 0, which onDraw places at three o'clock.
        angle = (Math.PI / 2.0) - (sweepAngle * Math.PI / 180.0);

        trackPaint = new Paint();
        trackPaint.setColor(arcBackgroundColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        thumbPaint = new Paint();
        thumbPaint.setColor(arcBackgroundColor);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Style.FILL);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Style.STROKE);
        progressPaint.setStrokeWidth(arcWidth);
        progressPaint.setStrokeCap(Cap.ROUND);

        inactivePaint = new Paint();
        inactivePaint.setColor(ContextCompat.getColor(context, R.color.inactiveArcColor));
        inactivePaint.setAntiAlias(true);
        inactivePaint.setStyle(Style.STROKE);
        inactivePaint.setStrokeWidth(arcWidth);
        inactivePaint.setStrokeCap(Cap.ROUND);

        dotPaint = new Paint();
        dotPaint.setColor(ContextCompat.getColor(context, R.color.lightRedDots));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Style.STROKE);
        dotPaint.setStrokeWidth(arcWidth);
        dotPaint.setStrokeCap(Cap.ROUND);
    }

    public final boolean hasNoIntervals() {
        return intervals.size() == 0;
    }

    /**
     * Recovers units from sweepAngle and maps them to a zero-based interval, where a value exactly
     * on a boundary belongs to the interval ending there. With intervalSize 10, units 20 give
     * interval 1 and 25 give 2, while 0 gives -1 and returns false.
     */
    public final boolean isCurrentIntervalDisabled() {
        if (intervals.size() > 0) {

            int currentInterval;
            if (Math.round(sweepAngle * getUnitsPerDegree()) % intervalSize == 0) {
                currentInterval = (Math.round(sweepAngle * getUnitsPerDegree()) / intervalSize) - 1;
            } else {
                currentInterval = Math.round(sweepAngle * getUnitsPerDegree()) / intervalSize;
            }

            if (currentInterval > -1) {
                return !intervals.get(currentInterval);
            }
        }
        return false;
    }

    /**
     * Accepts points in a band twice strokeWidth wide centred on the track radius, comparing
     * squared distances so no square root is needed. isOutsideBigCircle is true inside the outer
     * circle, and isOutsideSmallCircle beyond the inner one.
     */
    public final Boolean isPointOnRing(int x, int y) {

        // Pythagoras
        double fXSq = (x - centerX) * (x - centerX);
        double fYSq = (y - centerY) * (y - centerY);

        Boolean isOutsideBigCircle = fXSq + fYSq <= ((radius + strokeWidth) * (radius + strokeWidth));
        Boolean isOutsideSmallCircle = fXSq + fYSq >= ((radius - strokeWidth) * (radius - strokeWidth));
        return isOutsideBigCircle && isOutsideSmallCircle;
    }

    /**
     * Without a listener, or when fromUser is false, this only invalidates, so drag updates move
     * the thumb through the angles the caller set but leave progress untouched.
     */
    public final void updateProgress(int progress, boolean fromUser) {
        if (listener != null && fromUser) {
            if (intervalSize > 0) {
                // Snap the progress to the nearest interval
                if (progress % intervalSize >= intervalSize / 2) {
                    progress = (progress + intervalSize) - (progress % intervalSize);
                } else {
                    int value = Math.round(progress / intervalSize);
                    progress = value * intervalSize;
                }
            } else {
                progress = 0;
            }
            setProgressDisplay(progress);
            if (intervalCount > 0) {
                // Counts a boundary as the end of the interval below it. With size 10, 30 gives
                // (29 - 0) / 10 = 2, and 0 gives -1 / 10, which Java truncates to 0.
                int currentInterval = ((progress - 1) - (progress % intervalSize)) / intervalSize;
                listener.onProgressChanged(currentInterval % intervalCount);
            }
        }
        invalidate();
    }

    public final void updateProgressFromPoint(int x, int y, boolean fromUser) {

        int pX = x - centerX;
        int pY = centerY - y;

        // acos yields only 0 to pi, so the sign of the flipped pY selects the lower half, giving
        // -pi to pi.
        angle = Math.acos(pX / Math.sqrt(Math.pow(pX, 2) + Math.pow(pY, 2)));
        if (pY < 0) {
            angle = -angle;
        }

        // The right edge gives 90, the bottom 180, and the left edge -90 + 360 = 270.
        sweepAngle = (float) (90 - (angle * 180 / Math.PI));
        if (sweepAngle < 0) {
            sweepAngle = 360 + sweepAngle;
        }
        int progress = Math.round(sweepAngle * getUnitsPerDegree());
        updateProgress(progress, fromUser);
    }

    /**
     * With maxProgress 40 each degree is about 0.111 units, so an interval of 10 spans 90 degrees.
     */
    public final float getUnitsPerDegree() {
        return (float) maxProgress / 360.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, trackPaint);

        if (hasNoIntervals()) {
            canvas.drawArc(arcBounds, START_ANGLE, sweepAngle, false, dotPaint);
            this.thumbDrawable = ContextCompat.getDrawable(getContext(), 2131231518);
        } else if (isCurrentIntervalDisabled()) {
            canvas.drawArc(arcBounds, START_ANGLE, sweepAngle, false, inactivePaint);
            // Drawn after the inactive arc, so the enabled part up to the first disabled interval
            // lies on top of it.
            canvas.drawArc(arcBounds, START_ANGLE, getLastValidInterval(), false, progressPaint);
            this.thumbDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_inactive_thumb_circular_arc);
        } else {
            canvas.drawArc(arcBounds, START_ANGLE, sweepAngle, false, progressPaint);
            this.thumbDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_thumb_circular_arc);
        }
        canvas.drawCircle(centerX, centerY - radius, (strokeWidth / 2) + (0.5f * density), thumbPaint);
        thumbX = (int) (centerX + radius * Math.cos(angle));
        thumbY = (int) (centerY - radius * Math.sin(angle));
        thumbDrawable.setBounds(thumbX - (thumbSize / 2), thumbY - (thumbSize / 2), thumbX + (thumbSize / 2), thumbY + (thumbSize / 2));
        thumbDrawable.draw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {

        // For 300 by 400 pixels, strokeWidth 16 and no start padding, size is 284, radius is 142,
        // and arcBounds spans 8,58 to 292,342.
        int min = Math.min(width, height);
        centerX = width / 2;
        centerY = height / 2;
        float size = min - strokeWidth - getPaddingStart();
        radius = (int) (size / 2);
        float top = (height - size) / 2;
        float left = (width - size) / 2;

        arcBounds.set(left, top, left + size, top + size);
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();

                // A press counts only inside a box reaching thumbSize each way from the thumb
                // centre. Blocking interception stops a scrolling parent from taking the gesture.
                if (x < thumbX + thumbSize && x > thumbX - thumbSize) {
                    if (y < thumbY + thumbSize && y > thumbY - thumbSize) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        touchDown = true;
                        if (isPointOnRing(x, y)) {
                            dragging = true;
                            updateProgressFromPoint(x, y, false);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                touchDown = false;
                int _x = (int) event.getX();
                int _y = (int) event.getY();
                // Commits with fromUser true, which snaps and notifies, when the release is on the
                // ring or a drag reached the ring earlier.
                if (isPointOnRing(_x, _y) || this.dragging) {
                    updateProgressFromPoint(_x, _y, true);
                    this.dragging = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                touchDown = false;
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchDown) {
                    int __x = (int) event.getX();
                    int __y = (int) event.getY();
                    if (isPointOnRing(__x, __y)) {
                        dragging = true;
                        updateProgressFromPoint(__x, __y, false);
                    }
                }
                break;

        }
        return true;
    }

    // ###########################
    // # Public access functions #
    // ###########################
    public void setIntervals(List<Boolean> intervals) {
        // Keeps the caller's list itself, so later changes to it show in drawing. Each interval is
        // 10 units, and an empty list gives maxProgress 1 and intervalSize 0.
        this.intervals = intervals;
        this.intervalCount = intervals.size();
        if (intervals.size() > 0) {
            maxProgress = intervals.size() * 10;
        } else {
            maxProgress = 1;
        }
        this.intervalSize = intervals.size() > 0 ? maxProgress / intervals.size() : 0;
        // Goes to the end of the first interval through the user path, which applies only if a
        // listener is already set, so setSeekBarChangeListener must be called first. An empty list
        // leads to progress 0 and no callback, since intervalCount is 0.
        setRange(1);
    }

    public void setProgressDisplay(int progress) {
        this.progress = progress;
        // A zero value is shown as one full interval, so the arc is never empty while intervals
        // exist.
        if (progress == 0){
            this.progress = intervalSize;
        }
        this.progress = (this.progress > maxProgress) ? maxProgress : this.progress;
        this.progress = (this.progress < minProgress) ? minProgress : this.progress;
        // maxProgress 40 and progress 20 give sweepAngle 180 and angle -pi/2, which is the bottom
        // of the ring.
        sweepAngle = (float) this.progress / getUnitsPerDegree();
        angle = (Math.PI / 2.0) - (sweepAngle * Math.PI / 180.0);
    }

    public void setRange(int interval) {
        // setRange(3) with intervalSize 10 asks for 30, which reports index 2.
        updateProgress(intervalSize * interval, true);
    }

    public void setSeekBarChangeListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * An interface to be notified when the circular seekbar progress has changed.
     */
    public interface ProgressListener {
        /**
         * Receives the zero-based index of the selected interval, wrapped by intervalCount.
         */
        void onProgressChanged(int range);
    }

}
