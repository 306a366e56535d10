/*
 * Draws a row of outlined dots, one per page, with a filled dot over the selected page. The dot
 * count comes from an XML attribute (default 1), and the width comes from onSizeChanged. Nothing
 * is drawn until there are at least two dots. Changing the selection starts an animator that
 * slides the filled dot from its old spot to the new one through a pixel offset that shrinks to
 * zero.
 */
package com.bridenix.ui.comp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.core2.LayoutUtils;

import com.bridenix.AppResources;

public class PageIndicatorView extends View {
    public int count;
    public int selectedIndex;
    // 1 for left-to-right, -1 for right-to-left layouts
    public int extension;
    public Paint strokePaint;
    public Paint fillPaint;
    public int width;
    /**
     * Current horizontal shift of the filled dot during the slide animation, in pixels; it ends at
     * 0.
     */
    public int offset;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, AppResources.Styleable.PageIndicatorView, 0, 0);
        try {
            count = ta.getInteger(AppResources.Styleable.PageIndicatorView_count, 1);
        } finally {
            ta.recycle();
        }
        // Any direction other than left-to-right is treated as right-to-left.
        extension = context.getResources().getConfiguration().getLayoutDirection() != View.LAYOUT_DIRECTION_LTR ? -1 : 1;

        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(AppResources.Colors.indicatorForeground, null));
        strokePaint.setStyle(Paint.Style.STROKE);

        // Copies the stroke paint's settings, then switches to a solid fill for the selected dot.
        fillPaint = new Paint(strokePaint);
        fillPaint.setColor(getResources().getColor(AppResources.Colors.indicatorForeground, null));
        fillPaint.setStyle(Paint.Style.FILL);
    }


    private void updateOffset(ValueAnimator a) {
        offset = (int) a.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 1) {
            // Each dot gets an equal slot: with width 300 and count 3, the slots are 100 wide, the
            // centres fall at 50, 150 and 250, and the radius is 50 - 20 = 30.
            int diameter = width / count;
            int pad = (int) (diameter * .2);
            for (int i = 0; i < count; i++) {
                int x = diameter * i + diameter / 2;
                int y = diameter / 2;
                int r = diameter / 2 - pad;
                canvas.drawCircle(x, y, r, strokePaint);
            }
            // In RTL layouts the index is counted from the rightmost dot.
            int selected = LayoutUtils.isLtr(getContext()) ? selectedIndex : (count - 1) - selectedIndex;
            // The offset moves the filled dot away from its final slot while the animation runs.
            int x = diameter * selected + diameter / 2 + offset;
            int y = diameter / 2;
            int r = diameter / 2 - pad;
            canvas.drawCircle(x, y, r, fillPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelectedIndex(int selectedIndex) {
        // The start offset places the dot back at its old slot. In left-to-right with width 300
        // and count 3, moving from 0 to 2 starts at -200, which draws the dot at 250 - 200 = 50.
        // In right-to-left the sign flips to +200, which matches the mirrored index used in
        // onDraw.
        ValueAnimator a = ValueAnimator.ofInt((this.selectedIndex - selectedIndex) * width * extension / count, 0);
        this.selectedIndex = selectedIndex;
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.setDuration(200);
        a.addUpdateListener(updatedAnimation -> updateOffset(updatedAnimation));
        a.start();
    }
}
