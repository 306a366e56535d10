/*
 * Gesture listener whose onTouch always returns false, so it never consumes a touch event and each
 * one passes on to the view's own handling.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class NonConsumingTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
