/*
 * A pull-to-refresh container whose progress spinner is pushed down by a dimension resource. It
 * reports its child as never scrollable upward, so the refresh gesture can begin regardless of the
 * child's scroll position.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bridenix.AppResources;

public class SwipeToRefreshLayout extends SwipeRefreshLayout {

    public int touchSlop;

    public float initialX;
    public float initialY;

    public SwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Resources res = context.getResources();
        int actionBarSize = res.getDimensionPixelSize(AppResources.Dimens.swipeRefreshOffset);
        // Shifts both the start and end spinner positions by the same amount, so the travel
        // distance stays unchanged.
        setProgressViewOffset(false,
                actionBarSize + getProgressViewStartOffset(),
                actionBarSize + getProgressViewEndOffset());
    }
    @Override
    public boolean canChildScrollUp() {
        // Always false, so a pull-down is never passed to the child as a scroll.
        return false;
    }



}
