/*
 * Toolbar that does not consume touches on its own surface, so touches its child views don't
 * handle go on to the views behind it.
 */
package com.bridenix.ui.comp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;

/**
 * Touch events pass through this toolbar.
 */

public class NonClickableToolbar extends Toolbar {

    public NonClickableToolbar(Context context) {
        super(context);
    }

    public NonClickableToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NonClickableToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false marks the touch as unhandled, so the rest of the gesture goes to views
        // underneath.
        return false;
    }
}
