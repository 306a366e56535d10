/*
 * Lays children out left to right and wraps to a new row when the next one would pass the
 * available width. onMeasure measures each child, works out its position and stores it in the
 * child's FlowLayoutParams. onLayout only reads those stored positions back, so layout relies on a
 * measure pass having run first. For right-to-left configurations the whole view is mirrored and
 * each child mirrored back, so rows fill from the right while child content still reads normally.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FlowLayout extends ViewGroup {
    /**
     * Read once at construction from the resource configuration.
     */
    public boolean rtl;

    public FlowLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Mirror the whole layout for right-to-left; children are mirrored back in addView.
        if (rtl)
            setRotationY(180);
    }


    @Override
    public FlowLayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void addView(final View child, final int index, final LayoutParams params) {
        super.addView(child, index, params);

        if (rtl)
            child.setRotationY(180);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(final LayoutParams p) {
        // Only width and height carry over; any margins in the given params are not kept.
        return new FlowLayoutParams(p.width, p.height);
    }

    /** Other params (a child's plain LayoutParams) are turned into FlowLayoutParams as it is added. */
    @Override
    public boolean checkLayoutParams(final LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    @Override
    public void onLayout(final boolean b, final int l, final int t, final int r, final int n) {
        // Stored positions are already relative to this view, so the bounds passed in are not
        // used.
        final int childsLength = getChildCount();
        for (int i = 0; i < childsLength; i++) {
            final View child = getChildAt(i);
            final FlowLayoutParams layoutParams = (FlowLayoutParams) child.getLayoutParams();

            int left = layoutParams.positionX;
            int top = layoutParams.positionY;

            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int maxWidth = 0;
        int requiredHeight = 0;

        int currentLeftPadding = getPaddingStart();
        int currentTopPadding = getPaddingTop();
        int rowHeight = 0;

        // Right edge a child may reach; the start padding is already counted in
        // currentLeftPadding.
        final int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingEnd();
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        final boolean withSelfWidth = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;

        boolean needExpand = false;
        for (int i = 0, j = getChildCount(); i < j; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final FlowLayoutParams layoutParams = (FlowLayoutParams) child.getLayoutParams();

            // Example with no padding and a width of 300: children 120, 120 and 100 wide sit at x
            // 0 and 120, then 240 + 100 passes 300, so the third moves to x 0 one row-height lower
            // and the measured width is 240 before resolveSize.
            if (withSelfWidth && currentLeftPadding + child.getMeasuredWidth() > selfWidth) {
                currentTopPadding += rowHeight;
                maxWidth = Math.max(maxWidth, currentLeftPadding);
                currentLeftPadding = getPaddingStart();
                rowHeight = 0;
                needExpand = true;
            } else {
                needExpand = false;
            }

            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            layoutParams.positionX = currentLeftPadding;
            layoutParams.positionY = currentTopPadding;
            currentLeftPadding += child.getMeasuredWidth();
        }
        maxWidth = Math.max(maxWidth, currentLeftPadding);


        // End padding is added back here and bottom padding to the height, then resolveSize
        // applies the parent's limits.
        int measuredWidth = maxWidth + getPaddingEnd();
        int measuredHeight = currentTopPadding + rowHeight + getPaddingBottom();

        measuredWidth = resolveSize(measuredWidth, widthMeasureSpec);
        measuredHeight = resolveSize(measuredHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public static class FlowLayoutParams extends FrameLayout.LayoutParams {

        public int positionX;
        public int positionY;

        public FlowLayoutParams(final int width, final int height) {
            super(width, height);
        }
    }
}
