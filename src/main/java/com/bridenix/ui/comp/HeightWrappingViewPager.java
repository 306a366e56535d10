/*
 * Wraps a ViewPager so that it takes the height of its tallest child, mirrors itself for
 * right-to-left layouts, and animates removing a page. onMeasure measures each child with an
 * unbounded height and then measures again at the tallest height found. removeItemAnimated fades
 * the page out and slides a neighbour into its place, but it does not detach any view. The
 * listener is told when the animation ends.
 */
package com.bridenix.ui.comp;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

public class HeightWrappingViewPager extends ViewPager {

    public interface OnPageMoveListener {
        void onPageMoved(int fromIndex, int toIndex);
    }

    /**
     * Captured once at construction from the layout direction.
     */
    public boolean rtl;

    public HeightWrappingViewPager(@NonNull Context context) {
        this(context, null);
    }

    public HeightWrappingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Rotating the pager and each added child by 180° mirrors twice, so page content reads
        // normally while the page order runs right to left.
        if (rtl) setRotationY(180);
    }

    public void removeItem(int index) {
        removeItemAnimated(index, null);
    }

    @Override
    public void addView(View newChild, int index, ViewGroup.LayoutParams params) {
        super.addView(newChild, index, params);
        if (rtl) {
            // Every child added later gets the same counter-rotation.
            newChild.setRotationY(180);
        }
    }

    /**
     * itemIndex is a child index, not an adapter position. childCount is captured before the
     * animations start and is reused in their end callbacks.
     */
    public void removeItemAnimated(int itemIndex, final OnPageMoveListener listener) {
        int childCount = getChildCount();
        if (childCount > 0) {
            final View viewToRemove = getChildAt(itemIndex);
            final int itemLeft = viewToRemove.getLeft();
            viewToRemove.animate().alpha(0).setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setListener(new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // With a single child there is no neighbour to slide, so the end of
                            // the fade reports -1 as the target.
                            if (childCount == 1 && listener != null) {
                                listener.onPageMoved(itemIndex, -1);
                            }
                        }
                    }).start();
            if (childCount > 1) {
                // Uses the next child, or the previous one when the removed child is last. For
                // example, with 3 children, index 2 uses 1 and index 0 uses 1.
                final int adjacentIndex = itemIndex + 1 > childCount - 1 ? itemIndex - 1 : itemIndex + 1;
                final View adjacentView = getChildAt(adjacentIndex);
                adjacentView.animate().setInterpolator(new DecelerateInterpolator())
                        .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                        .translationX(itemLeft - adjacentView.getLeft())
                        .setListener(new AnimatorEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (listener != null) {
                                    listener.onPageMoved(itemIndex, adjacentIndex);
                                }
                            }
                        }).start();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxChildHeight = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            final View child = getChildAt(i);
            // An unspecified height lets each child report its natural height, whatever height the
            // parent was given.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            if (height > maxChildHeight) {
                maxChildHeight = height;
            }
        }
        // For example, children of 300 and 450 px make the pager exactly 450. When every child
        // measures 0, the original height spec is kept.
        super.onMeasure(widthMeasureSpec, maxChildHeight != 0 ? MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }
}
