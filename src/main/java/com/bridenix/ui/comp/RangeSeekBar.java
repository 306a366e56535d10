package com.bridenix.ui.comp;

import math.MathUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import java.math.BigDecimal;
import java.util.Currency;

import app.core2.CurrencyFormatter;
import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import com.bridenix.AppResources;

/**
 * Widget that lets users select a minimum and maximum value on a given numerical range.
 * The range value types can be one of Long, Double, Integer, Float, Short, Byte or BigDecimal.
 *
 * @param <T> The Number type of the range values. One of Long, Double, Integer, Float, Short, Byte or BigDecimal.
 */
public class RangeSeekBar<T extends Number> extends AppCompatImageView {

    /**
     * Range used by resetRange() and as the XML fallback when an absolute bound attribute is
     * absent.
     */
    public static final Integer DEFAULT_MIN_VALUE = 0;
    public static final Integer DEFAULT_MAX_VALUE = 100;
    /**
     * Starting value of activePointerId, before any touch has been tracked.
     */
    public static final int INVALID_POINTER_ID = 255;
    public static final int TEXT_SIZE_DP = 16;
    public static final int TEXT_PADDING_DP = 6;
    /**
     * These run after the superclass constructor and before init(), so overriding the getters
     * changes the sizes init() derives from them.
     */
    public final int heightInDp        = getHeightInDp();
    public final int initialPadding    = getInitialPadding();
    public final int thumbRadiusInDp   = getThumbRadiusInDp();
    public final int distanceToBottomInDp = getDistanceToBottomInDP();
    public final int distanceToTopInDp    = getDistanceToTopInDp();

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF barRect;

    public float paddingPx;
    public float horizontalPaddingPx;
    public float thumbRadius;
    public float thumbOffset;


    public double normalizedMin = 0d;
    public double normalizedMax = 1d;

    public int barY;



    public int textSize;

    public OnRangeSeekBarChangeListener<T> listener;
    public Currency currency;

    public T absoluteMin;
    public T absoluteMax;

    public double absoluteMinDouble, absoluteMaxDouble;
    public NumberType numberType;

    public float lastTouchX;


    public Thumb pressedThumb = null;

    public boolean isDragging;
    public int touchSlop;
    public int     activePointerId = INVALID_POINTER_ID;

    public Path pointerPath;
    public boolean singleThumb;

    /**
     * Scale factor from the horizontal dpi. For example, 320 xdpi gives 2.0, so 5 dp becomes 10
     * px.
     */
    public static float getDensity(Context ctx) {
        return ctx.getResources().getDisplayMetrics().xdpi / 160f;
    }

    /**
     * @param normalizedMaxValue value to set, clamped to [normalizedMin, 1]
     */
    private void setNormalizedMaxValue(double normalizedMaxValue) {
        // Keeps max in [normalizedMin, 1]. With normalizedMin 0.3, a request of 0.1 gives 0.3 and
        // a request of 1.4 gives 1.
        normalizedMax = Math.max(0d, Math.min(1d, Math.max(normalizedMaxValue, normalizedMin)));
        invalidate();
    }

    private void setNormalizedMinValue(double normalizedMinValue) {
        // Keeps min in [0, normalizedMax], so the two thumbs can meet but never cross.
        normalizedMin = Math.max(0d, Math.min(1d, Math.min(normalizedMinValue, normalizedMax)));
        invalidate();
    }

    public int getThumbRadiusInDp() {
        return 5;
    }

    public int getHeightInDp() {
        return 120;
    }

    public final void disallowParentIntercept() {
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
    }

    public int getInitialPadding() {
        return 15;
    }

    /**
     * The result is rounded to whole pixels, so every size derived here is an integer number of
     * pixels.
     */
    public int dpToPx(Context ctx, int dpi) {
        return Math.round(getDensity(ctx) * dpi);
    }


    public void drawBar(final Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(AppResources.Colors.seekBarTrack));
        paint.setAntiAlias(true);
        // Recomputed on every draw. normalizedToPixel and pixelToNormalized read it, so before the
        // first draw they work with a padding of 0.
        horizontalPaddingPx = paddingPx + thumbRadius;
        // barRect is reused: its left and right edges are set first for the full track, then for
        // the selected range. Only its top and bottom come from initDimensions.
        barRect.left = horizontalPaddingPx;
        barRect.right = getWidth() - horizontalPaddingPx;
        canvas.drawRect(barRect, paint);
        barRect.left = normalizedToPixel(normalizedMin);
        barRect.right = normalizedToPixel(normalizedMax);
        paint.setColor(getResources().getColor(AppResources.Colors.seekBarRange));
        canvas.drawRect(barRect, paint);
        if (!singleThumb)
            drawThumb(normalizedToPixel(normalizedMin), canvas);
        drawThumb(normalizedToPixel(normalizedMax), canvas);
        paint.setTextSize(textSize);
        paint.setColor(getResources().getColor(AppResources.Colors.seekBarRange, null));
        // draw indicator
        final int padding = dpToPx(getContext(), TEXT_PADDING_DP);
        String maxText = getSelectedMinValue()+" "+CurrencyFormatter.getCurrencySymbol(getContext(), currency);
        String minText = getSelectedMaxValue()+" "+CurrencyFormatter.getCurrencySymbol(getContext(), currency);
        float maxTextWidth = paint.measureText(maxText)+padding;
        float minTextWidth = paint.measureText(minText)+padding;
        int circleRadius = dpToPx(getContext(),12);
        final int margin = dpToPx(  getContext(),7);
        int bottomMargin = dpToPx(getContext(),8);
        if (!singleThumb) {
            // The upper label sits 45 dp above the bar. It is drawn only when both thumbs are
            // shown.
            int maxThumbIndicatorPlacementY = (int) (barRect.top - dpToPx(getContext(), 45));
            float indicatorX = normalizedToPixel(normalizedMin);
            // The bubble extends to the right of the thumb unless that would pass the right
            // padding. In that case the else branch mirrors it to the left.
            if (((indicatorX + maxTextWidth) + circleRadius) < getWidth() - horizontalPaddingPx) {
                canvas.drawRoundRect(indicatorX - circleRadius, maxThumbIndicatorPlacementY - margin, indicatorX + maxTextWidth + circleRadius, maxThumbIndicatorPlacementY + textSize + bottomMargin, 10, 10, paint);
                pointerPath.reset();
                // The arrow tip is 5 dp below the bubble, directly under indicatorX. Its base is
                // 10 dp wide along the bubble's bottom edge.
                pointerPath.moveTo(indicatorX - circleRadius + circleRadius, maxThumbIndicatorPlacementY + textSize + bottomMargin + dpToPx(getContext(), 5));
                pointerPath.lineTo(indicatorX - circleRadius + circleRadius + dpToPx(getContext(), 5), maxThumbIndicatorPlacementY + textSize + bottomMargin);
                pointerPath.lineTo(indicatorX - circleRadius + circleRadius + dpToPx(getContext(), -5), maxThumbIndicatorPlacementY + textSize + bottomMargin);
                pointerPath.close();
                canvas.drawPath(pointerPath, paint);
                paint.setColor(getResources().getColor(AppResources.Colors.indicatorForeground, null));
                canvas.drawText(maxText, indicatorX, maxThumbIndicatorPlacementY + textSize, paint);
            } else {
                // not enough room on the right: place the bubble to the left of the thumb
                canvas.drawRoundRect(indicatorX - circleRadius - maxTextWidth, maxThumbIndicatorPlacementY - margin, indicatorX + circleRadius, maxThumbIndicatorPlacementY + textSize + bottomMargin, 10, 10, paint);
                pointerPath.reset();
                pointerPath.moveTo(indicatorX, maxThumbIndicatorPlacementY + textSize + bottomMargin + dpToPx(getContext(), 5));
                pointerPath.lineTo(indicatorX + dpToPx(getContext(), 5), maxThumbIndicatorPlacementY + textSize + bottomMargin);
                pointerPath.lineTo(indicatorX + dpToPx(getContext(), -5), maxThumbIndicatorPlacementY + textSize + bottomMargin);
                pointerPath.close();
                canvas.drawPath(pointerPath, paint);
                paint.setColor(getResources().getColor(AppResources.Colors.indicatorForeground, null));
                canvas.drawText(maxText, (indicatorX - maxTextWidth), maxThumbIndicatorPlacementY + textSize, paint);
            }
        }
        // The lower label sits 28 dp below the bar and follows the thumb at normalizedMax.
        int minThumbIndicatorPlacementY = (int) (barRect.bottom + dpToPx(getContext(), 28));
        // drawText for the upper label left the paint in the text colour, so the bubble colour is
        // set again here.
        paint.setColor(getResources().getColor(AppResources.Colors.seekBarRange, null));
        float indicatorX = normalizedToPixel(normalizedMax);
        float minIndicatorStartX = indicatorX - minTextWidth;
        float minIndicatorEndX = ((minIndicatorStartX + minTextWidth)+circleRadius);
        // The bubble sits to the left of the thumb unless it would cross the left padding. In that
        // case the else branch shifts it right by one text width.
        if((minIndicatorStartX-circleRadius)>horizontalPaddingPx) {
            canvas.drawRoundRect(minIndicatorStartX - circleRadius, minThumbIndicatorPlacementY - margin, minIndicatorEndX, minThumbIndicatorPlacementY + textSize + bottomMargin, 10, 10, paint);

            // Draw upward arrow
            pointerPath.reset();
            // The arrow points up 5 dp from the bubble's top edge, at minIndicatorEndX -
            // circleRadius.
            pointerPath.moveTo(minIndicatorEndX - circleRadius, minThumbIndicatorPlacementY - margin + dpToPx(getContext(), -5));
            pointerPath.lineTo(minIndicatorEndX - circleRadius + dpToPx(getContext(), 5), minThumbIndicatorPlacementY - margin);
            pointerPath.lineTo(minIndicatorEndX - circleRadius + dpToPx(getContext(), -5), minThumbIndicatorPlacementY - margin);
            pointerPath.close();
            canvas.drawPath(pointerPath, paint);
            paint.setColor(getResources().getColor(AppResources.Colors.indicatorForeground, null));
            canvas.drawText(minText, minIndicatorStartX, minThumbIndicatorPlacementY + textSize, paint);
        } else {
            canvas.drawRoundRect((minIndicatorStartX - circleRadius) + minTextWidth, minThumbIndicatorPlacementY - margin, minIndicatorEndX + minTextWidth, minThumbIndicatorPlacementY + textSize + bottomMargin, 10, 10, paint);

            // Draw upward arrow
            pointerPath.reset();
            pointerPath.moveTo(minIndicatorEndX - circleRadius, minThumbIndicatorPlacementY - margin + dpToPx(getContext(), -5));
            pointerPath.lineTo(minIndicatorEndX - circleRadius + dpToPx(getContext(), 5), minThumbIndicatorPlacementY - margin);
            pointerPath.lineTo(minIndicatorEndX - circleRadius + dpToPx(getContext(), -5), minThumbIndicatorPlacementY - margin);
            pointerPath.close();
            canvas.drawPath(pointerPath, paint);
            paint.setColor(getResources().getColor(AppResources.Colors.indicatorForeground, null));
            canvas.drawText(minText, minIndicatorStartX + minTextWidth, minThumbIndicatorPlacementY + textSize, paint);
        }
    }

    public int getDistanceToBottomInDP() {
        return 8;
    }
    public int getDistanceToTopInDp() {
       return 35;
    }

    public void drawThumb(float xPos, Canvas canvas) {
        Bitmap bitmap = drawableToBitmap(AppResources.Drawable2.seekBarThumb);
        // The bitmap's top-left corner is placed 2 * thumbRadius left of and above (xPos, barY).
        canvas.drawBitmap(bitmap, (xPos - (thumbRadius * 2f)), (barY - (thumbRadius * 2f)), paint);
    }

    /**
     * Decides which (if any) thumb is touched by the given x-coordinate.
     *
     * @param touchX The x-coordinate of a touch event in screen space.
     * @return The pressed thumb or null if none has been touched.
     */
    public final Thumb getThumbAt(float touchX) {
        // Each thumb reacts within 4 * thumbRadius of its centre, so the two touch areas overlap
        // when the thumbs are close.
        boolean minThumbPressed = isNearThumb(touchX, normalizedMin);
        boolean maxThumbPressed = isNearThumb(touchX, normalizedMax);
        // When both thumbs are in reach, the side of the view's midpoint that was touched decides
        // which thumb is returned.
        if (minThumbPressed && maxThumbPressed) {
            return (touchX / getWidth() > 0.5f) ? Thumb.MIN : Thumb.MAX;
        }
        else if (minThumbPressed) return Thumb.MIN;
        else return maxThumbPressed ? Thumb.MAX : null;
    }

    /**
     * Getter on top of the range seekbar for the highest value of the range
     *
     * @return the highest value of the range
     */
    public T getAbsoluteMaxValue() {
        return absoluteMax;
    }

    /**
     * Getter on top of the range seekbar for the lowest value of the range
     *
     * @return the lowest value of the range
     */
    public T getAbsoluteMinValue() {
        return absoluteMin;
    }

    /**
     * Get the currently selected max value.
     *
     * @return The currently selected max value.
     */
    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMax);
    }

    /**
     * Get the currently selected min value.
     *
     * @return The currently selected min value.
     */
    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMin);
    }

    public interface OnRangeSeekBarChangeListener<T> {

        /**
         * Called when the user has finished changing the value.
         *
         * @param bar      The RangeSeekBar whose value changed
         * @param minValue The new minimum value
         * @param maxValue The new maximum value
         */
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * XML float attributes become Float, and all other attributes become Integer. A missing
     * attribute yields def boxed as Integer. So values read from XML are Float or Integer whatever
     * T is declared as.
     */
    public final T readNumberAttribute(final TypedArray a, final int idx, final int def) {
        TypedValue tv = a.peekValue(idx);
        if (tv == null) return (T) ((Integer) def);
        if (tv.type == TypedValue.TYPE_FLOAT) //noinspection unchecked
            return (T) ((Float) a.getFloat(idx, def));
        else //noinspection unchecked
            return (T) ((Integer) a.getInteger(idx, def));
    }

    public Bitmap drawableToBitmap(int drawableResId) {
        Drawable drawable = getResources().getDrawable(drawableResId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public RangeSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Initializes attributes defined in xml as well as internal variables
     * 1. default values are set
     * 2. attribute values are fetched
     * 3. internal dependent variables are updated
     * 4. the number type of the values is determined by NumberType
     * 5. underneath dimens are calculated
     *
     * @param context which context
     * @param attrs   which attribute set
     */

    public void init(Context context, AttributeSet attrs) {
        // When the view is built from code, the range is 0..100 and singleThumb stays false.
        if (attrs == null) {
            // set defaults
            resetRange();
        } else {
            // fetch range seek bar attributes
            TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.RangeSeekBar, 0, 0);
            setAbsoluteRange(readNumberAttribute(a, AppResources.Styleable.RangeSeekBar_absoluteMinValue, DEFAULT_MIN_VALUE),
                    readNumberAttribute(a, AppResources.Styleable.RangeSeekBar_absoluteMaxValue, DEFAULT_MAX_VALUE));
            singleThumb = a.getBoolean(AppResources.Styleable.RangeSeekBar_singleThumb, false);

            a.recycle();
        }

        // Must run after the bounds are set, because the cached doubles and numberType come from
        // them.
        updateNumericRange();

        initDimensions(context);
    }

    public void initDimensions(Context context) {
        this.paddingPx = dpToPx(context, initialPadding);
        this.thumbRadius =  dpToPx(context, this.thumbRadiusInDp);
        this.thumbOffset = dpToPx(context, this.thumbRadiusInDp);
        this.textSize = dpToPx(context, TEXT_SIZE_DP);
        this.barY =  dpToPx(context, distanceToTopInDp) + textSize + dpToPx(context, distanceToBottomInDp);
        // get bar starting positions
        float thickness = dpToPx(context, 2);
        // At this point horizontalPaddingPx and getWidth() are still 0. Only the top and bottom
        // set here survive, because drawBar rewrites left and right.
        this.barRect = new RectF(
                horizontalPaddingPx,
                barY + thumbOffset - (thickness / 2f),
                getWidth() - horizontalPaddingPx,
                barY + thumbOffset + (thickness / 2f));
        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        pointerPath = new Path();
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Normalizes a given value to a value between 0 and 1 depending on the absolute values of the
     * range.
     *
     * @param value The value to normalize.
     * @return The normalized value.
     */
    public final double valueToNormalized(T value) {
        // With equal bounds every value maps to 0.
        if (0d == absoluteMaxDouble-absoluteMinDouble) {
            // prevent division by zero, simply return 0.
            return 0d;
        }
        return (value.doubleValue() - absoluteMinDouble) / (absoluteMaxDouble - absoluteMinDouble);
    }

    /**
     * Checks if the given value is in thumb range.
     *
     * @param touchX     The x-coordinate of the touch event converted to local coordinates.
     * @param normalizedThumb The normalized x-coordinate of the thumb to check.
     * @return true if x-coordinate is in thumb range, false otherwise.
     */
    public final boolean isNearThumb(float touchX, double normalizedThumb) {
        float pos = normalizedToPixel(normalizedThumb);
        // For example, at density 2 thumbRadius is 10 px, so a touch within 40 px of the thumb
        // counts as near it.
        return (Math.abs(touchX - pos) <= thumbRadius * 4f);
    }

    /**
     * Converts a normalized value to a Number object in the value space between absolute minimum and
     * maximum.
     *
     * @param normalized The normalized value.
     * @return The Number object in value space.
     */
    @SuppressWarnings("unchecked")
    public final T normalizedToValue(double normalized) {
        double v = MathUtils.interpolate(absoluteMaxDouble, absoluteMinDouble, normalized, absoluteMinDouble);
        // The value is rounded to two decimals and then converted to the range's number type. For
        // example, 12.3456 becomes 12.35, and for INTEGER that is truncated to 12.
        return (T) numberType.toNumber(Math.round(v * 100) / 100d);
    }

    /**
     * Converts the given normalized value to a pixel position on the bar.
     *
     * @param normalized The normalized x-coordinate value to convert.
     * @return The converted value.
     */
    public float normalizedToPixel(double normalized) {
        // For example, with width 400 and horizontalPaddingPx 40, 0.5 maps to 40 + 0.5 * 320 =
        // 200.
        return (float) (horizontalPaddingPx + normalized * (getWidth() - 2f * horizontalPaddingPx));
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBar(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // This 200 px width is used only when the parent leaves the width unspecified.
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // For example, at density 2 this is 2 * 10 + 240 = 260 px. Under AT_MOST or EXACTLY it is
        // capped by the parent's size.
        int height = (int) thumbOffset * 2 + dpToPx(getContext(), heightInDp);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Handles thumb selection and movement. Notifies listener callback on certain events.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (!isEnabled())
            return false;

        int pointerIndex;

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                pointerIndex = ev.getPointerCount() - 1;

                lastTouchX = ev.getX(pointerIndex);
                activePointerId = ev.getPointerId(pointerIndex);
                pressedThumb = getThumbAt(lastTouchX);
                // A touch away from both thumbs goes to the superclass, and its result is returned
                // instead of true.
                if (pressedThumb == null) {
                    return super.onTouchEvent(ev);
                }
                setPressed(true);
                invalidate();
                startDragging();
                // The thumb jumps to the touch on the first event, without waiting for touchSlop.
                moveThumb(ev);
                // This stops a scrolling parent from taking over the gesture while a thumb is
                // dragged.
                disallowParentIntercept();
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    if (isDragging) {
                        moveThumb(ev);
                    } else {
                        pointerIndex = ev.findPointerIndex(activePointerId);
                        final float x = ev.getX(pointerIndex);

                        // Without an active drag, the pointer must move more than touchSlop before
                        // the thumb follows.
                        if (Math.abs(x - lastTouchX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            startDragging();
                            moveThumb(ev);
                            disallowParentIntercept();
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isDragging) moveThumb(ev);
                if (isDragging) {
                    stopDragging();
                    setPressed(false);
                } else {
                    // A tap without a drag still moves the thumb to the lift position through a
                    // one-event drag.
                    startDragging();
                    moveThumb(ev);
                    stopDragging();
                }
                pressedThumb = null;
                invalidate();
                // The listener is notified only when the finger lifts, not during moves.
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                pointerIndex = ev.getPointerCount() - 1;
                lastTouchX = ev.getX(pointerIndex);
                activePointerId = ev.getPointerId(pointerIndex);
                invalidate();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    stopDragging();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        return true;
    }

    public final void onSecondaryPointerUp(MotionEvent ev) {
        // This is the index of the pointer that went up, taken from the action bits.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    public void startDragging() {
        isDragging = true;
    }

    public void stopDragging() {
        isDragging = false;
    }


    @Override
    public void onRestoreInstanceState(Parcelable parcel) {
        // The cast assumes the state is the Bundle built by onSaveInstanceState, with the same
        // keys.
        Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMin = bundle.getDouble("MIN");
        normalizedMax = bundle.getDouble("MAX");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMin);
        bundle.putDouble("MAX", normalizedMax);
        return bundle;
    }

    public final double pixelToNormalized(float screenCoords) {
        // This guards the layout before measurement, and any width not wider than both paddings,
        // where the divisor would be zero or negative.
        if (getWidth() <= 2 * horizontalPaddingPx) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            // For example, with width 400 and padding 40, x = 120 gives (120 - 40) / 320 = 0.25.
            // The result is clamped to [0, 1].
            double result = (screenCoords - horizontalPaddingPx)/(getWidth() - 2 * horizontalPaddingPx);
            return Math.min(1d, Math.max(0d, result));
        }
    }

    /**
     * Registers given listener callback to notify about changed selected values.
     *
     * @param listener The listener to notify about changed selected values.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Set the selected minimum value. The views will be updated accordingly.
     *
     * @param value The new selected minimum value.
     */
    public void setSelectedMinValue(T value) {
        // in case absoluteMinValue == absoluteMaxValue, avoid division by zero when normalizing.
        if (0d == absoluteMaxDouble-absoluteMinDouble) {
            // With equal bounds, min goes to 0 and max to 1, so the whole bar shows as selected.
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    /**
     * Set the selected maximum value. The views will be updated accordingly.
     *
     * @param value The new selected maximum value.
     */
    public void setSelectedMaxValue(T value) {
        // in case absoluteMinValue == absoluteMaxValue, avoid division by zero when normalizing.
        if (0d == absoluteMaxDouble-absoluteMinDouble) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    /**
     * Resets the range to the default values.
     */
    @SuppressWarnings("unchecked")
    public final void resetRange() {
        absoluteMin = (T) DEFAULT_MIN_VALUE;
        absoluteMax = (T) DEFAULT_MAX_VALUE;
        updateNumericRange();
    }

    /**
     * Resets the range to the given minimum and maximum value.
     * @param minValue The new minimum value.
     * @param maxValue The new maximum value.
     */
    public void setAbsoluteRange(T minValue, T maxValue) {
        this.absoluteMin = minValue;
        this.absoluteMax = maxValue;
        updateNumericRange();
    }

    /**
     * Caches the range bounds as doubles and determines their number type.
     */
    public final void updateNumericRange() {
        absoluteMinDouble = absoluteMin.doubleValue();
        absoluteMaxDouble = absoluteMax.doubleValue();
        // The number type comes from absoluteMin only. A Number subclass outside the listed ones
        // makes fromNumber throw IllegalArgumentException.
        numberType = NumberType.fromNumber(absoluteMin);
    }

    public final void moveThumb(MotionEvent ev) {
        int pointerIndex;
        pointerIndex = ev.findPointerIndex(activePointerId);
        final float x = ev.getX(pointerIndex);
        // In single-thumb mode MIN never moves, so only the max thumb is draggable.
        if (Thumb.MIN.equals(pressedThumb)&&!singleThumb) {
            setNormalizedMinValue(pixelToNormalized(x));
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(pixelToNormalized(x));
        }
    }

    /**
     * Thumb constants (min and max).
     */
    public enum Thumb {
        MIN, MAX
    }

    /**
     * Utility enumeration used to convert between Numbers and doubles.
     */
    public enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        public static <E extends Number> NumberType fromNumber(E value) throws IllegalArgumentException {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }
            throw new IllegalArgumentException(StringBuilderHelper.newBuilder("Number class '")
                    .append(value.getClass().getName()).append("' is not supported").toString());
        }

        public Number toNumber(double value) {
            switch (this) {
                case LONG: {
                    return (long) value;
                }
                case DOUBLE: {
                    return value;
                }
                case INTEGER: {
                    return (int) value;
                }
                case FLOAT: {
                    return (float) value;
                }
                case SHORT: {
                    return (short) value;
                }
                case BYTE: {
                    return (byte) value;
                }
                case BIG_DECIMAL: {
                    return BigDecimal.valueOf(value);
                }
            }
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }

}
