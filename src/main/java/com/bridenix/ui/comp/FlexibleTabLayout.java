/*
 * Picks the tab mode once, on the first measure. If the tabs measure narrower than the screen they
 * are laid out fixed, otherwise scrollable, and the layout is then widened to match its parent.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class FlexibleTabLayout extends TabLayout {
    public boolean modeSet = false;

    public FlexibleTabLayout(final Context context) {
        super(context);
    }

    public FlexibleTabLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleTabLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // setLayoutParams below requests another layout; the flag stops the mode being chosen
        // again from the widened size.
        if (modeSet)
            return;

        // For example, on a 1080 px wide display a measured width of 800 px gives MODE_FIXED and
        // 1200 px gives MODE_SCROLLABLE.
        if (getMeasuredWidth() < getResources().getDisplayMetrics().widthPixels)
            this.setTabMode(MODE_FIXED);
        else
            this.setTabMode(MODE_SCROLLABLE);

        modeSet = true;
        final ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setLayoutParams(params);
    }
}
