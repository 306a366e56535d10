/*
 * Stops any animation on the view and returns a new, unstarted AlphaAnimation between two alpha
 * values; the caller sets its duration and starts it.
 */
package com.selmelor.dralerel.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

public final class FadeAnimationUtils {

    public static AlphaAnimation createFadeAnimation(View view, float from, float to) {
        view.clearAnimation();
        return new AlphaAnimation(from, to);
    }
}
