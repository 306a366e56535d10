/*
 * Touch listener that passes every event to a GestureDetector. Its fling callback picks the axis
 * with the larger movement, requires more than 100 in both distance and velocity along that axis,
 * and then calls one of four hooks that do nothing unless overridden.
 */
package com.bridenix.ui.comp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeGestureListener implements View.OnTouchListener {

    public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
        public static final int SWIPE_MIN_DISTANCE = 100;
        public static final int SWIPE_MIN_VELOCITY = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event lets the detector keep tracking the gesture through to the
            // fling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Equal horizontal and vertical movement falls to the vertical branch. For
                // example, dx 150, dy 40 and velocityX 500 call onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_MIN_DISTANCE
                            && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                exception.getMessage();
            }
            return result;
        }
    }

    public final GestureDetector gestureDetector;

    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, new FlingGestureListener());
    }

    public void onSwipeDown() {
        // to override
    }

    public void onSwipeLeft() {
        // to override
    }

    public void onSwipeRight() {
        // to override
    }

    public void onSwipeUp() {
        // to override
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Because onDown returns true, this consumes the down event for the view the listener is
        // attached to.
        return gestureDetector.onTouchEvent(event);
    }
}
