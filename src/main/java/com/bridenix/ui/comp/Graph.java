/*
 * Draws a scrollable line chart of a PriceSeries window, with weekly date ticks, a gradient fill
 * under the line, a selection dot and a value tooltip, and turns touches into either point
 * selection or window scrolling. onDraw reads series, selectedPoint, today and animatedScale, and
 * onTouchEvent, selectIndex, scrollToIndex and setToday write them. scrollToIndex and selectIndex
 * keep the selected point between getLowerBound and getUpperBound (0.3 and 0.7 of the width with
 * the default deviation), and they call each other only with scrollOnEdge false. The tooltip sits
 * on whichever side of the dot it fits and flips over with a short animation. onDraw and
 * setInteractive both lock on the view, so clearing and reseeding the series never interleaves
 * with a draw.
 */
package com.bridenix.ui.comp;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import app.core2.CurrencyFormatter;
import app.core2.DateTimeUtils;
import app.di.AppRegistry;

import com.bridenix.AppResources;

import lib.ibm.model.BankAccount;

import androidx.core.content.res.ResourcesCompat;

import text.NumberFormats;

import androidx.annotation.Nullable;

public class Graph extends View {
    public static final long MILLIS_PER_DAY = 86400000L;
    public static final int TICK_HEIGHT_DP = 5;
    public static final int AXIS_LABEL_SPACING = 10;
    public static final int DOT_RADIUS_DP = 5;
    /**
     * Read once, when the class loads. It is the number of points the window spans, and the
     * divisor for tick spacing and for the bound-to-index conversions below.
     */
    public static final int VISIBLE_DAYS = AppRegistry.getComponent().getGraphWindowSize();
    public static final float CENTER_FRACTION = 0.5f;
    /**
     * Integer division: a drag speed of 1 gives 3, 2 gives 1, and 4 or more gives 0, so every
     * same-direction move past the slop takes effect.
     */
    public static final int MAX_DRAG_STEPS = Math.max((4 / AppRegistry.component.getGraphDragSpeed()) - 1, 0);
    public static final int TOOLTIP_HEIGHT_DP = 40;
    public static final int TOOLTIP_TEXT_SPACING = 10;
    public static final int TOUCH_SAMPLE_LIMIT = 10;

    public enum Area { DOT, GRAPH }

    /**
     * Set during field initialization through an overridable getter, before the constructor body
     * runs. It is in dp, and each use multiplies it by density.
     */
    public final int marginEnd = getMarginEnd();
    /**
     * Half the width of the band around CENTER_FRACTION where a selected point may sit without the
     * window scrolling.
     */
    public final float allowedDeviation = getAllowedDeviationFromRef();
    public final float density;
    public Paint strokePaint;
    public Paint fillPaint, blurPaint, glowPaint;
    public Paint axisPaint, dotPaint;
    public final Typeface boldTypeface, regularTypeface;
    public Paint tooltipBorderPaint, tooltipFillPaint;
    public Paint textPaint;
    
    public Path linePath, tickPath, tooltipPath, tooltipBodyPath;
    public RectF cornerRect;
    public Date scratchDate, tickDate, today, firstTransactionDate;
    public SimpleDateFormat monthFormat;
    public PriceSeries series;
    public Context context;
    public Area touchArea;
    /**
     * Horizontal scale applied to the tooltip bubble about the dot. It is 1 or -1 at rest and
     * passes through 0 while the bubble flips.
     */
    public float animatedScale = 1.0f;
    /**
     * Side the tooltip was placed on in the last draw: 1 means left of the dot, -1 means right.
     */
    public float slideDirection = 1.0f;
    
    public float dotHitRadius;
    public float downX, lastTouchX;
    public double lastDragDirection;
    public PricePoint selectedPoint;
    public OnGraphTouchListener listener;
    public int touchSlop;
    public boolean dragging, animating;
    /**
     * Series index of the first window point, as last set by scrollToIndex. Each applied GRAPH
     * drag step moves it by one.
     */
    public int startIndex;
    /**
     * Counts the same-direction moves skipped since the last applied drag step.
     */
    public int dragCount;
    /**
     * Written under the view's lock in setInteractive. onDraw reads it under the same lock.
     */
    public volatile boolean interactive = true;
    public Currency currency = BankAccount.DEFAULT_CURRENCY;

    public Graph(Context context) {
        this(context, null);
    }

    public Graph(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public Graph(Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public Graph(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

        setWillNotDraw(false);
        // BlurMaskFilter is not applied under hardware acceleration, so the view renders in a
        // software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        density = context.getResources().getDisplayMetrics().density;
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFF71ADFF);
        strokePaint.setStrokeWidth(4.0f);
        
        // The glow and blur paints copy the blue stroke, then add round joins and a blur of 30 and
        // 20 px.
        glowPaint = new Paint(strokePaint);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setDither(true);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setMaskFilter(new BlurMaskFilter(30f, BlurMaskFilter.Blur.NORMAL));
        
        blurPaint = new Paint(glowPaint);
        blurPaint.setMaskFilter(new BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL));
        
        fillPaint = new Paint();

        axisPaint = new Paint(strokePaint);
        axisPaint.setColor(getResources().getColor(AppResources.ColorRes.axisLabel, null));
        axisPaint.setStrokeWidth((float) (density * 0.2));

        axisPaint.setTextSize(12 * density);
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setTextAlign(Paint.Align.CENTER);
        tickPath = new Path();
        
        dotPaint = new Paint(strokePaint);
        dotPaint.setColor(getResources().getColor(AppResources.ColorRes.accent, null));
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        boldTypeface = ResourcesCompat.getFont(context, AppResources.FontRes.bold);
        regularTypeface = ResourcesCompat.getFont(context, AppResources.FontRes.regular);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(AppResources.ColorRes.accent, null));
        textPaint.setTextSize(9 * density);
        textPaint.setTextAlign(Paint.Align.RIGHT);

        tooltipBorderPaint = new Paint(strokePaint);
        tooltipBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 179 of 255 makes the bubble about 70% opaque.
        tooltipBorderPaint.setAlpha(179);
        tooltipFillPaint = new Paint(tooltipBorderPaint);
        tooltipFillPaint.setColor(0xFFFFFFFF);
        tooltipFillPaint.setAlpha(179);
        series = new PriceSeries(Long.MAX_VALUE, MILLIS_PER_DAY);
        linePath = new Path();
        
        CornerPathEffect c = new CornerPathEffect(50);
        // Composing the corner effect with itself applies the 50 px rounding a second time, to the
        // already rounded path. This smooths the price line and its fill.
        ComposePathEffect finalEffect = new ComposePathEffect(c, c);

        fillPaint.setPathEffect(finalEffect);
        strokePaint.setPathEffect(finalEffect);
        glowPaint.setPathEffect(finalEffect);
        blurPaint.setPathEffect(finalEffect);

        tooltipPath = new Path();
        tooltipBodyPath = new Path();
        scratchDate = DateTimeUtils.today();

        // A square of 5 dp centered on the origin. Only its width and its position after offsetTo
        // matter when tooltip corners are drawn. For example, at density 2 it is 10 px wide.
        cornerRect = new RectF(-5 * density / 2, -5 * density / 2, 5 * density / 2, 5 * density / 2);
        tickDate = new Date();
        // isTouchingSelectedDot uses half of this, which gives a 20 dp square around the selected
        // dot.
        dotHitRadius = 20 * density;
        // Moves shorter than this from downX count as a tap or jitter, not a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    public interface OnGraphTouchListener {
        void onTouchStart(PricePoint point);
        void onPointSelected(PricePoint point, boolean dragged);
        void onDragEnd(PricePoint point);
    }
    public void addPoint(PricePoint dataPoint) {
        // Does not invalidate, so the new point appears only at the next draw.
        series.insert(dataPoint);
    }
    public final void startSlideAnimation() {
        // Animates from the current side to the opposite one over 200 ms. updateScale feeds each
        // value into animatedScale and asks for a redraw.
        ValueAnimator a = ValueAnimator.ofFloat(slideDirection, -slideDirection);
        a.setDuration(200);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.addUpdateListener(animation -> updateScale(animation));
        a.start();
    }

    private void updateScale(ValueAnimator a) {
        animatedScale = (float) a.getAnimatedValue();
        postInvalidateOnAnimation();
    }

    public final void requestParentTouch(boolean intercept) {
        // Passing true stops ancestors such as a scrolling container from taking over the gesture.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(intercept);
    }

    public int getMarginEnd() {
        return 15;
    }

    public int getTopOffset() {
        // The chart area runs from a quarter of the height down to five eighths of it. For a
        // height of 800 px, the top is 200, the graph height is 300 and the baseline is at 500.
        return getMeasuredHeight() / 4;
    }

    public int getGraphHeight() {
        return getMeasuredHeight() * 3 / 8;
    }

    public int getGraphWidth() {
        // Leaves marginEnd dp free on the right. For example, 1080 px at density 3 gives 1035.
        return (int) (getMeasuredWidth() - marginEnd * density);
    }

    public final float getPointX(PricePoint point) {
        return series.getWindow().getFractionOfPoint(point) * (float) getGraphWidth();
    }

    public final float getPointY(PricePoint dp) {
        // The fraction is inverted, so a fraction of 1 maps to the top offset and 0 maps to the
        // baseline.
        return (1 - series.getWindow().getFractionOfValue(dp)) * (float) getGraphHeight() + getTopOffset();
    }

    private float getLowerBound() {
        return (CENTER_FRACTION - allowedDeviation);
    }

    public float getAllowedDeviationFromRef() {
        return 0.2f;
    }

    private float getUpperBound() {
        return (CENTER_FRACTION + allowedDeviation);
    }

    public int getPrefixDaysCount() {
        // With 30 visible days and the default deviation this is round(0.3 × 30) = 9.
        return Math.round(getLowerBound() * VISIBLE_DAYS);
    }

    public final boolean isTouchingSelectedDot(float x, float y) {
        // Compares each axis separately, so the hit area is a square, not a circle.
        return Math.abs(x - getPointX(selectedPoint)) <= this.dotHitRadius / 2 && 
                Math.abs(y - getPointY(selectedPoint)) <= this.dotHitRadius / 2;
    }

    public final boolean isBelowLowerBound(float fraction) {
        return (fraction < getLowerBound());
    }

    public final boolean isBeforeFirstTransaction(PricePoint point) {
        // Also true when no first transaction date is set, so selectAtX then ignores every point.
        return this.firstTransactionDate == null ||
                DateTimeUtils.dayStart(this.firstTransactionDate).compareTo(DateTimeUtils.dayStart(new Date(point.getTime()))) > 0;
    }

    public final boolean isAboveUpperBound(float fraction) {
        return fraction > getUpperBound();
    }

    @Override
    public void onDraw(Canvas p1) {
        super.onDraw(p1);
        // Holding the lock keeps setInteractive from clearing the series halfway through a draw.
        synchronized (this) {
            if (interactive) {
                if (today == null) {
                    // The first draw seeds today, and through setToday it also seeds a nearly
                    // empty series.
                    setToday(DateTimeUtils.today());
                }

                int w = getGraphWidth();
                int h = getGraphHeight();
                int top = getTopOffset();
                // With no selection, the dot and the tooltip sit at the right end of the baseline.
                int cx = w;
                int cy = top + h;

                if (selectedPoint != null) {
                    cx = (int) (series.getWindow().getFractionOfPoint(selectedPoint) * w);
                    cy = (int) ((1 - series.getWindow().getFractionOfValue(selectedPoint)) * h + top);
                }

                // Paint order sets the stacking: ticks, then the line and fill, then the dot, then
                // the tooltip on top.
                drawTicks(p1, w, top + h);
                drawLine(p1, w, h);
                drawIndicator(p1, cx, cy);
                drawTooltip(p1, cx, cy);
            }
        }
    }

    public void drawIndicator(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, DOT_RADIUS_DP * density, strokePaint);
        canvas.drawCircle(cx, cy, (DOT_RADIUS_DP - 1) * density, dotPaint);
    }

    public void drawTicks(Canvas c, int width, int baseY) {
        long spanMillis = MILLIS_PER_DAY;
        PricePoint lastPoint = series.getWindow().getLastPointInWindow();
        long latestStart = lastPoint.getTime();
        // Ticks are spaced a week apart, counted back from the last point of the series
        long modulo = (series.getLastPoint().getTime() - latestStart) % (7 * spanMillis);
        // For example, if the series ends 10 days after the window's last point, modulo is 3 days
        // and the offset monday is 4 days. The first tick then lands 14 days, two whole weeks,
        // before the series end.
        long monday = modulo > 0 ? (7 * spanMillis) - modulo : 0;
        float mondayX = series.getWindow().getFractionOfTime(latestStart - monday);
        // At most five ticks, each 7/VISIBLE_DAYS of the width further left.
        for (int i = 0; i < 5; i++) {
            float x = (mondayX - 7.0f / VISIBLE_DAYS * i) * width - axisPaint.getStrokeWidth();
            // Stops once a tick would sit fully left of the view.
            if (x < -axisPaint.getStrokeWidth() * 2) break;
            int yBase = (int) (baseY + (AXIS_LABEL_SPACING + TICK_HEIGHT_DP) * density);
            tickPath.reset();
            // A thin wedge from the top of the view down to 15 dp below the baseline, 2 px wide at
            // its foot.
            tickPath.moveTo(x, 0);
            tickPath.lineTo(x - 1, yBase);
            tickPath.lineTo(x + 1, yBase);
            tickPath.close();

            c.drawPath(tickPath, axisPaint);
            if (series.size() > 0) {
                String label;
                tickDate.setTime(lastPoint.getTime() - i * 7 * MILLIS_PER_DAY - monday);
                // Date.equals compares exact milliseconds, so the today label is used only when
                // the tick time matches the stored today exactly.
                if (tickDate.equals(today))
                    label = getResources().getString(AppResources.StringRes.today);
                else
                    label = DateTimeUtils.formatDayMonth(tickDate);

                float width2 = axisPaint.measureText(label) / 2;
                // Labels are centered on the tick. A label that would overflow the right edge is
                // moved back to end at the width, and one that would cross the left edge is moved
                // to start at 0.
                if (x + width2 > width) {
                    c.drawText(label, width - width2, yBase + (AXIS_LABEL_SPACING + TICK_HEIGHT_DP) * density, axisPaint);
                } else
                    if (x - width2 < 0) {
                        c.drawText(label, width2, yBase + (AXIS_LABEL_SPACING + TICK_HEIGHT_DP) * density, axisPaint);
                    } else {
                        c.drawText(label, x, yBase + (AXIS_LABEL_SPACING + TICK_HEIGHT_DP) * density, axisPaint);
                    }
            }
        }
    }

    public void drawLine(Canvas canvas, int width, int height) {
        canvas.save();
        // Shifts the origin to the chart top, so the path uses y from 0 to height.
        canvas.translate(0, getTopOffset());
        linePath.reset();
        // The path starts off-screen below and to the left, then rises to the point before the
        // window. This way the line enters from the left edge instead of starting at the first
        // visible point.
        linePath.moveTo(-200, height * 2);
        linePath.lineTo(-100, (1 - series.getWindow().getFractionOfValue(series.getWindow().getBeforePoint())) * height);
        for (PricePoint dp : series.getWindow().getPoints().values()) {
            linePath.lineTo(series.getWindow().getFractionOfPoint(dp) * width, (1 - series.getWindow().getFractionOfValue(dp)) * height);
        }
        // The stroke is drawn before the path is extended, so the closing edges below become part
        // of the fill only.
        canvas.drawPath(linePath, strokePaint);
        // These two segments run down the right edge to twice the height, which closes the area
        // under the line for the gradient fill.
        linePath.lineTo(width, (1 - series.getWindow().getValueFraction(0)) * height);
        linePath.lineTo(width, 2 * height);
        canvas.drawPath(linePath, fillPaint);
        canvas.restore();
    }

    public void setFirstTransactionDate(Date d) {
        firstTransactionDate = d;
    }

    public void drawTooltip(Canvas canvas, int px, int py) {
        // Without a selection, the tooltip describes the last point in the window.
        PricePoint pt = selectedPoint != null ? selectedPoint : series.getWindow().getLastPointInWindow();

        scratchDate.setTime(pt.getTime());
        String dateString = monthFormat.format(scratchDate);
        
        SimpleDateFormat dayFmt = new SimpleDateFormat("dd", Locale.ENGLISH);
        String monthLabel = dateString + " " + dayFmt.format(scratchDate);
        
        // The date section is at least 50 dp wide, even for a short label.
        int dateWidth = (int) Math.max((int) dotPaint.measureText(monthLabel), 50 * density);

        String line1 = NumberFormats.formatGroupedAmount(pt.getValue()) + " " + CurrencyFormatter.getCurrencySymbol(getContext(), currency);
        String line2 = NumberFormats.formatGroupedAmount(pt.getAuxValue()) + " " + CurrencyFormatter.getCurrencySymbol(getContext(), currency);
        // The whole bubble is at least 85 dp wider than the date section, and wide enough for the
        // first value line.
        int textWidth = (int) Math.max(textPaint.measureText(line1), dateWidth + 85 * density);
        
        int thirdWidth = textWidth / 2;
        float baseTextX = px - marginEnd * density;
        // The tooltip flips to the other side of the dot when it would not fit
        float direction = Math.signum(baseTextX - textWidth);
        canvas.save();
        // Scaling x about the dot mirrors everything drawn after this around it. At -1 the bubble
        // shows on the right, and near 0 it collapses during the flip.
        canvas.scale(animatedScale, 1.0f, px, py);
        tooltipBodyPath.reset();

        // Build bubble path with corners
        tooltipBodyPath.moveTo(cornerRect.width() - thirdWidth, 0); 
        tooltipBodyPath.lineTo(dateWidth - thirdWidth, 0);
        tooltipBodyPath.lineTo(dateWidth - thirdWidth, TOOLTIP_HEIGHT_DP * density);
        tooltipBodyPath.lineTo(cornerRect.width() - thirdWidth, TOOLTIP_HEIGHT_DP * density);
        // cornerRect is shared and keeps its last position between draws, so each arcTo is
        // preceded by an offsetTo. The first moveTo uses only its width, which offsetTo leaves
        // unchanged.
        cornerRect.offsetTo(-thirdWidth, TOOLTIP_HEIGHT_DP * density - cornerRect.width());
        tooltipBodyPath.arcTo(cornerRect, 90, 90);
        tooltipBodyPath.lineTo(-thirdWidth, cornerRect.width()); 
        cornerRect.offsetTo(-thirdWidth, 0);
        tooltipBodyPath.arcTo(cornerRect, 180, 90);
        tooltipBodyPath.close();

        tooltipPath.reset();
        // Outline of the whole bubble, with rounded corners and a 5 dp arrow at mid-height on the
        // side facing the dot.
        tooltipPath.moveTo(cornerRect.width() - thirdWidth, 0);
        tooltipPath.lineTo(textWidth - cornerRect.width() - thirdWidth, 0);
        cornerRect.offsetTo(textWidth - cornerRect.width() - thirdWidth, 0);
        tooltipPath.arcTo(cornerRect, -90, 90);
        tooltipPath.lineTo(textWidth - thirdWidth, (TOOLTIP_HEIGHT_DP * density) / 2 - density * 5);
        tooltipPath.lineTo(textWidth + 5 * density - thirdWidth, (TOOLTIP_HEIGHT_DP * density) / 2); 
        tooltipPath.lineTo(textWidth - thirdWidth, (TOOLTIP_HEIGHT_DP * density) / 2 + density * 5);
        tooltipPath.lineTo(textWidth - thirdWidth, TOOLTIP_HEIGHT_DP * density - cornerRect.width());
        cornerRect.offsetTo(textWidth - cornerRect.width() - thirdWidth, TOOLTIP_HEIGHT_DP * density - cornerRect.width());
        tooltipPath.arcTo(cornerRect, 0, 90);
        tooltipPath.lineTo(cornerRect.width() - thirdWidth, TOOLTIP_HEIGHT_DP * density);
        cornerRect.offsetTo(-thirdWidth, TOOLTIP_HEIGHT_DP * density - cornerRect.width());
        tooltipPath.arcTo(cornerRect, 90, 90);
        tooltipPath.lineTo(-thirdWidth, cornerRect.width());
        cornerRect.offsetTo(-thirdWidth, 0);
        tooltipPath.arcTo(cornerRect, 180, 90);
        tooltipPath.close();

        // After this offset the bubble ends 15 dp left of the dot and is vertically centered on
        // it. The arrow tip lands 10 dp left of the dot's center.
        int bodyLeft = (int) (px - thirdWidth - 15 * density);
        tooltipBodyPath.offset(bodyLeft, py - density * TOOLTIP_HEIGHT_DP / 2);
        tooltipPath.offset(bodyLeft, py - density * TOOLTIP_HEIGHT_DP / 2);
        // The white date section goes down first, and the translucent full bubble is drawn over
        // it, so the date area shows lighter than the rest.
        canvas.drawPath(tooltipBodyPath, tooltipFillPaint);
        canvas.drawPath(tooltipPath, tooltipBorderPaint);
        canvas.restore();
        // Text is drawn only at rest, on either side, so no text appears while the bubble flips.
        if (animatedScale == 1.0f) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(monthLabel, px - textWidth + (dateWidth / 2) - density * 15, py + textPaint.getTextSize() * 0.3f, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setTypeface(boldTypeface);
            canvas.drawText(line1, px - 25 * density, py - TOOLTIP_HEIGHT_DP * density / 8, textPaint);
            textPaint.setTypeface(regularTypeface);
            canvas.drawText(line2, px - 25 * density, py + TOOLTIP_HEIGHT_DP * density / 4, textPaint);
        } else if (animatedScale == -1.0f) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(monthLabel, px + textWidth - (dateWidth / 2) + density * 15, py + textPaint.getTextSize() * 0.3f, textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTypeface(boldTypeface);
            canvas.drawText(line1, px + 25 * density, py - TOOLTIP_HEIGHT_DP * density / 8, textPaint);
            textPaint.setTypeface(regularTypeface);
            canvas.drawText(line2, px + 25 * density, py + TOOLTIP_HEIGHT_DP * density / 4, textPaint);
        }
        // The animation must read the old slideDirection as its start value, so it starts before
        // the field is updated.
        if (direction != slideDirection) startSlideAnimation();
        slideDirection = direction;
    }

    @Override
    public void onSizeChanged(int xnew, int ynew, int height, int width) {
        super.onSizeChanged(xnew, ynew, height, width);
        // The fill is drawn with the canvas shifted down by a quarter of the height. A gradient
        // three quarters tall therefore fades out at the view's bottom. For a height of 800, it
        // covers path y 0 to 600, which is screen y 200 to 800.
        LinearGradient shader = new LinearGradient(0, 0, 0, ynew * 3 / 4, 0x779FCDFF, 0x00000000, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
    }

    public final Area hitTestArea(float x, float y) {
        // Only a press on the selected dot counts as DOT. Any other press counts as GRAPH.
        if (isTouchingSelectedDot(x, y)) return Area.DOT;
        return Area.GRAPH;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int w = getGraphWidth();
        int action = event.getAction();
        float x = event.getX();
        // DOT drags move the selection under the finger. GRAPH drags scroll the window one point
        // per applied step. A release without a drag selects the point under the finger.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                touchArea = hitTestArea(x, event.getY());
                // The parent is blocked from the first touch. A move that stays within the slop
                // releases it again.
                requestParentTouch(true);
                if (listener != null) {
                    listener.onTouchStart(series.getWindow().getPointAtFraction(x / w));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    // The direction compares with the previous event, not with the press point.
                    double dir = Math.signum(x - lastTouchX);
                    if (lastDragDirection != dir) {
                        // Direction changed: restart the drag from the previous position
                        dragging = false;
                        downX = lastTouchX;
                        dragCount = 0;
                    } else {
                        // Only every few moves in the same direction take effect
                        if (dragCount++ < MAX_DRAG_STEPS) {
                            // With MAX_DRAG_STEPS 3, three moves are skipped and the fourth takes
                            // effect.
                            lastTouchX = x;
                            return true;
                        } else {
                            dragCount = 0;
                        }
                    }
                    requestParentTouch(true);
                } else {
                    // Records the direction to which the next drag past the slop is compared.
                    lastDragDirection = Math.signum(x - downX);
                    dragging = false;
                    requestParentTouch(false);
                }
                if (dragging) {
                    switch (touchArea) {
                        case DOT:
                            selectAtX(x);
                            if (listener != null) listener.onPointSelected(selectedPoint, true);
                            break;
                        case GRAPH:
                            // Dragging right shows earlier points by stepping startIndex down.
                            // Dragging left steps it up. scrollOnEdge true pulls the selection
                            // back into the band.
                            if (lastDragDirection > 0) {
                                scrollToIndex(startIndex - 1, true);
                            } else if (lastDragDirection < 0) {
                                scrollToIndex(startIndex + 1, true);
                            }
                            if (listener != null) listener.onPointSelected(selectedPoint, true);
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (listener != null) listener.onDragEnd(series.getWindow().getPointAtFraction((x / w)));
                } else {
                    // dragging is set to true only while selectAtX and the listener run.
                    dragging = true;
                    selectAtX(x);
                    if (listener != null) listener.onPointSelected(selectedPoint, false);
                    dragging = false;
                }
                touchArea = null;
                requestParentTouch(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                }
        }
        // Every event path that reaches here updates lastTouchX. The skipped-move branch sets it
        // itself before returning.
        lastTouchX = x;
        return true;
    }

    public final void selectAtX(float x) {
        PricePoint point = series.getWindow().getPointAtFraction(x / getGraphWidth());
        // Points before the first transaction leave the previous selection in place.
        if (isBeforeFirstTransaction(point)) return;
        selectedPoint = point;
        postInvalidateOnAnimation();
    }

    public void selectIndex(int input, boolean scrollOnEdge) {
        if (input < 0 || input >= series.size()) return;
        // input counts back from the newest point: 0 is the last point of the series.
        selectedPoint = series.getPointByIndex(series.size() - 1 - input);
        float xFraction = series.getWindow().getFractionOfPoint(selectedPoint);
        if (isBelowLowerBound(xFraction) && scrollOnEdge) {
            // Starts the window round(0.7 × VISIBLE_DAYS) points before the selection. For
            // example, with 30 days, 100 points and input 50, the point sits at position 49 and
            // the window starts at 28.
            int targetIndex = series.size() - 1 - input - Math.round(getUpperBound() * VISIBLE_DAYS);
            scrollToIndex(targetIndex, false);
        } else if (isAboveUpperBound(xFraction) && scrollOnEdge) {
            int startingIndex = series.size() - 1 - input;
            // Starts the window VISIBLE_DAYS − round(0.3 × VISIBLE_DAYS) points before the
            // selected position.
            int centerIndex = Math.round(getLowerBound() * VISIBLE_DAYS) + (startingIndex - VISIBLE_DAYS);
            scrollToIndex(centerIndex, false);
        } else {
            postInvalidateOnAnimation();
        }
    }

    public void resetToLatest() {
        // Shows the newest window, then selects the point at the right edge, where the fraction is
        // 1.
        scrollToIndex(series.size() - 1 - VISIBLE_DAYS, false);
        selectAtX(getGraphWidth());
    }

    public void scrollToIndex(int index, boolean scrollOnEdge) {
        // Clamps to the last start that still leaves VISIBLE_DAYS points after it. For example,
        // 100 points with 30 days allows at most 69.
        index = Math.min(Math.max(0, index), series.size() - 1 - VISIBLE_DAYS);
        startIndex = index;
        series.selectRange(index, VISIBLE_DAYS);
        float xFraction = series.getWindow().getFractionOfPoint(selectedPoint);
        if (isBelowLowerBound(xFraction) && scrollOnEdge) {
            // Converts to selectIndex's newest-first counting. The chosen point sits round(0.3 ×
            // VISIBLE_DAYS) positions after the window start. With 100 points, index 40 and 30
            // days, this gives 50, which is position 49.
            int lowerIndex = series.size() - (Math.round(getLowerBound() * VISIBLE_DAYS) + (index + 1));
            selectIndex(lowerIndex, false);
        } else if (isAboveUpperBound(xFraction) && scrollOnEdge) {
            int upperIndex = series.size() - (Math.round(getUpperBound() * VISIBLE_DAYS) + (index + 1));
            selectIndex(upperIndex, false);
        } else {
            postInvalidateOnAnimation();
        }
    }

    public void setListener(OnGraphTouchListener t) {
        listener = t;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setToday(Date p1) {
        today = p1;
        if (series.size() < 2) {
            // Seed the series so that an empty graph still spans the visible range
            series.addPoint(p1.getTime(), 0);
            series.addPoint(p1.getTime() - VISIBLE_DAYS * MILLIS_PER_DAY, 0);
            series.selectRange(0, VISIBLE_DAYS);
        }
    }

    public void setInteractive(boolean interactive) {
        synchronized (this) {
            this.interactive = interactive;
            if (!interactive) {
                // Without resetting today, setToday would reseed the emptied series at the same
                // day.
                series.clear();
                // Falls back to the current day when the view has not drawn yet.
                setToday(today != null ? today : DateTimeUtils.today());
            }
        }
    }
}
