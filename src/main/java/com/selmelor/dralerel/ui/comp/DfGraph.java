/*
 * Draws a daily bar chart on the Graph base: each positive point in the series window becomes a
 * rounded vertical bar. Around the bars it adds dashed scale lines labelled with the maximum and
 * its half, a row of dots with day labels along the bottom, and a diamond marker with a cursor
 * line at the horizontal centre. drawTicks draws the marker, cursor line, dots, date labels and
 * scale lines in that order, and first stores the canvas that drawDateLabels writes to. The
 * inherited axisPaint is shared, so each step sets its own colour before drawing.
 */
package com.selmelor.dralerel.ui.comp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.PricePoint;
import com.bridenix.ui.comp.Graph;

import java.util.Date;

import text.NumberFormats;

import app.core2.DateTimeUtils;

/**
 * DF implementation of the Graph default class
 */
public class DfGraph extends Graph {

    public Paint        dashPaint;
    public Paint        dataPaint;
    public Path         markerPath;
    /**
     * drawDateLabels takes no canvas argument and draws only once this field is non-null.
     */
    public Canvas       canvas;

    public DfGraph(Context context) {
        this(context, null);
    }

    public DfGraph(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public DfGraph(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DfGraph(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(getResources().getColor(R.color.lightGrey, null));
        dashPaint.setStrokeWidth((float) (0.5 * density));
        // Dashes are 5 pixels long with 10-pixel gaps, drawn 0.5 dp wide.
        dashPaint.setPathEffect(new DashPathEffect(new float[] { 5f, 10f }, 0F));

        markerPath = new Path();

        // Starts as a copy of the inherited strokePaint, then takes the bar colour, a 6 dp width
        // and a round cap.
        dataPaint = new Paint(strokePaint);
        dataPaint.setColor(getResources().getColor(R.color.mix_blend, null));
        dataPaint.setStrokeWidth(6 * density);
        dataPaint.setStrokeCap(Paint.Cap.ROUND);
        dataPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public float getAllowedDeviationFromRef() {
        return 0.05f;
    }

    /**
     * Places dots from 36 dp inside the right edge leftwards, so the last one lands 36 dp from the
     * left edge. With width 720, density 2 and VISIBLE_DAYS 7, the span is 576 and the step 96,
     * giving x from 648 down to 72.
     */
    public final void drawDots(Canvas canvas, int measuredWidth, int measuredHeight) {

        float startX = measuredWidth - 36 * density;
        float dotTopAlignment = 3 * density;
        float xAxisWidthWithoutMargins = measuredWidth - 72 * density;

        for (int i = 0; i < VISIBLE_DAYS; i++) {

            float x = startX - (float) 1 / (VISIBLE_DAYS - 1) * i * xAxisWidthWithoutMargins;

            // Stops once a position lies more than twice the stroke width beyond the left edge.
            if (x < -axisPaint.getStrokeWidth() * 2) break;
            axisPaint.setColor(getResources().getColor(R.color.lightGrey, null));

            canvas.drawCircle(x, (int) (measuredHeight - dotTopAlignment), 3 * density, axisPaint);
        }
    }

    @Override
    public int getMarginEnd() {
        return 0;
    }

    /**
     * Labels are drawn only when the series maximum is positive. With height 400 and topOffset 40
     * the middle line sits at 220, and each label baseline is 5 dp above its line.
     */
    public final void drawScaleLines(Canvas canvas, int measuredWidth, int measuredHeight) {
        // draw bottom line
        canvas.drawLine(0, measuredHeight, measuredWidth, measuredHeight, dashPaint);

        // draw middle line
        canvas.drawLine(0, (float) (measuredHeight - getTopOffset()) / 2 + getTopOffset(), measuredWidth,
                (float) (measuredHeight - getTopOffset()) / 2 + getTopOffset(), dashPaint);

        // draw middle amount text
        String text2 = NumberFormats.formatWholeNumber(series.getMaxValue() / 2);
        float textWidth2 = axisPaint.measureText(text2);
        if (series.getMaxValue() > 0) {
            canvas.drawText(text2, measuredWidth - (textWidth2 / 2), (float) (measuredHeight - getTopOffset()) / 2 + getTopOffset() - density * 5,
                    axisPaint);
        }
        // draw top line
        canvas.drawLine(0, getTopOffset(), measuredWidth, getTopOffset(), dashPaint);

        // draw top amount text
        String text = NumberFormats.formatWholeNumber(series.getMaxValue());
        float textWidth = axisPaint.measureText(text);
        if (series.getMaxValue() > 0) {
            canvas.drawText(text, measuredWidth - (textWidth / 2), getTopOffset() - density * 5, axisPaint);
        }
    }

    /**
     * Builds a diamond 38 dp wide and tall whose top vertex is at x, y. markerPath is reset and
     * reused on every call.
     */
    public final void drawMarker(Canvas canvas, float x, float y) {
        // draw the marker
        float markerDiameter = 38 * density;
        float markerRadius = markerDiameter / 2;
        markerPath.reset();
        markerPath.moveTo(0, 0);
        markerPath.lineTo(-markerRadius, markerRadius);
        markerPath.lineTo(0, 2 * markerRadius);
        markerPath.lineTo(markerRadius, markerRadius);
        markerPath.lineTo(0, 0);
        markerPath.close();
        markerPath.offset(x, y);
        axisPaint.setColor(getResources().getColor(R.color.purple, null));
        canvas.drawPath(markerPath, axisPaint);
    }

    @Override
    public void drawIndicator(Canvas canvas, float x, float y) {

    }

    @Override
    public void drawTooltip(Canvas canvas, int measuredWidth, int measuredHeight) {

    }

    @Override
    public void drawTicks(Canvas canvas, int measuredWidth, int measuredHeight) {

        // Stored before drawDateLabels runs, because that method draws only on this field.
        this.canvas = canvas;
        axisPaint.setColor(getResources().getColor(R.color.lightGrey, null));
        axisPaint.setStrokeWidth((float) (0.5 * density));

        // Marker Y pos is just below the bottom line
        float markerY = measuredHeight + density * 5;

        // Marker is centered horizontally
        float markerX = measuredWidth / 2;
        drawMarker(canvas, markerX, markerY);

        // draw the vertical cursor line
        drawCursorLine(canvas, markerX, markerY);

        // draw the dots
        drawDots(canvas, measuredWidth, measuredHeight);

        // draw Date labels
        drawDateLabels(measuredWidth, measuredHeight);

        // Resets the colour that drawDateLabels leaves on axisPaint before the scale lines are
        // drawn.
        axisPaint.setColor(getResources().getColor(R.color.lightGrey, null));

        // draw scale lines
        drawScaleLines(canvas, measuredWidth, measuredHeight);
    }

    @Override
    public void drawLine(Canvas canvas, int measuredWidth, int measuredHeight) {

        canvas.save();
        canvas.translate(0, getTopOffset());

        float xAxisWidthWithoutMargins = measuredWidth - 72 * density;
        float singleDotAreaWidth = xAxisWidthWithoutMargins / (VISIBLE_DAYS - 1);

        float dataPointsAreaWidth = xAxisWidthWithoutMargins + singleDotAreaWidth;
        float dataPointsAreaStartX = 36 * density - singleDotAreaWidth;

        for (PricePoint dataPoint : series.getWindow().getPoints().values()) {
            if (dataPoint.getValue() > 0) {
                float startX = series.getWindow().getFractionOfPoint(dataPoint) * dataPointsAreaWidth + dataPointsAreaStartX;
                float startY = measuredHeight;
                float endX = startX;
                float endY = startY * (1f - series.getWindow().getFractionOfValue(dataPoint));

                // draw the bar for the data point
                canvas.drawLine(startX, (int) (measuredHeight - density * 3), endX, endY, dataPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public int getGraphHeight() {
        // For a height of 400 the graph gets 250 pixels, and getTopOffset returns 40.
        return (getMeasuredHeight() * 5) / 8;
    }

    public final void drawCursorLine(Canvas canvas, float markerX, float markerY) {
        axisPaint.setColor(getResources().getColor(R.color.mix_blend, null));
        // Starts 24 dp above the view's top edge and ends at the marker's top vertex.
        canvas.drawLine(markerX, -24 * density, markerX, markerY, axisPaint);
    }

    @Override
    public int getTopOffset() {
        return getMeasuredHeight() / 10;
    }

    /**
     * Labels step back one day at a time from the last point in the window, padded so they fall a
     * whole number of days before the series' last point. If that point is 3 days and 5 hours
     * after the reference, diff is 5 hours and timeToPadd 19 hours, so the first label is 4 days
     * before it. A negative difference keeps the padding at 0.
     */
    public void drawDateLabels(int measuredWidth, int measuredHeight) {

        PricePoint refDataPoint = series.getWindow().getLastPointInWindow();

        // 86400000 ms = one day
        long diff = (series.getLastPoint().getTime() - refDataPoint.getTime()) % 86400000L;

        long timeToPadd = 0;

        if (diff > 0) timeToPadd = 86400000L - diff;

        float dateLabelsTopAlignment = 7 * density;
        float startX = measuredWidth - 36 * density;
        float screenWidthWithoutMargins = measuredWidth - 72 * density;

        for (int i = 0; i < VISIBLE_DAYS; i++) {

            float x = startX - (float) 1 / (VISIBLE_DAYS - 1) * i * screenWidthWithoutMargins;
            if (x < -axisPaint.getStrokeWidth() * 2) break;
            String text;

            int y = (int) (measuredHeight - dateLabelsTopAlignment);

            if (series.size() > 0) {
                tickDate.setTime(refDataPoint.getTime() - i * 86400000L - timeToPadd);

                text = DateTimeUtils.formatDay(tickDate);

                float textWidth = axisPaint.measureText(text);
                // Labels well right of centre are black up to today and light grey after it, and
                // labels well left of centre with positive x are black. All others are white. The
                // check uses equals, so only the exact same instant as today counts as equal.
                Date date = new Date(tickDate.getTime());

                // Pick the label color from its position and date
                if (x > measuredWidth / 2 + textWidth) {
                    if (today.after(date) || today.equals(date))
                        axisPaint.setColor(getResources().getColor(R.color.black, null));
                    else axisPaint.setColor(getResources().getColor(R.color.lightGrey, null));
                } else if ((x > 0) && (x < measuredWidth / 2 - textWidth))
                    axisPaint.setColor(getResources().getColor(R.color.black, null));
                else axisPaint.setColor(getResources().getColor(R.color.white, null));

                // A label that would cross an edge is moved so its half-width fits inside, and
                // every baseline is 35 dp below y.
                if (this.canvas != null) {
                    // Label right break
                    if (x + (textWidth / 2) > measuredWidth) this.canvas.drawText(text, measuredWidth - (textWidth / 2), y + 35 * density, axisPaint);
                        // Label left break
                    else if ((x - (textWidth / 2)) < 0) this.canvas.drawText(text, (textWidth / 2), y + 35 * density, axisPaint);
                    else this.canvas.drawText(text, x, y + 35 * density, axisPaint);
                }
            }
        }
    }
}
