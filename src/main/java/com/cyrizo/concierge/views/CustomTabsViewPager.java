package com.cyrizo.concierge.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a survey, shown under its tabs. It does not page on swipes: pages change only
 * through setCurrentItem (the survey's Next and Back buttons).
 */
public class CustomTabsViewPager extends ViewPager {

    public CustomTabsViewPager(Context context) {
        super(context);
    }

    public CustomTabsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
