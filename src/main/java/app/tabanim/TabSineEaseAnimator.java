package app.tabanim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import annotations.ValueRange;

/**
 * Moves a tab indicator from the start tab's bounds to the end tab's, easing its two edges with
 * different sine curves so it stretches mid-move.
 */
public class TabSineEaseAnimator extends TabIndicatorInterpolator {
    // Sine ease-in: starts slow, ends fast.
    public static float easeInSine(@ValueRange(from = 0.0, to = 1.0) float fraction) {
        // Maps 0 to 0 and 1 to 1; at 0.5 it gives about 0.293.
        return (float) (1 - Math.cos((fraction * Math.PI) / 2));
    }

    // Sine ease-out: starts fast, ends slow.
    public static float easeOutSine(@ValueRange(from = 0.0, to = 1.0) float fraction) {
        // Also maps 0 to 0 and 1 to 1; at 0.5 it gives about 0.707.
        return (float) Math.sin((fraction * Math.PI) / 2);
    }

    @Override
    public void updateIndicatorForOffset(TabLayout tabs, View startTab, View endTab, float fraction, @NonNull Drawable indicator) {
        RectF startBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabs, startTab);
        RectF endBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabs, endTab);

        // The leading edge eases in while the trailing edge eases out, stretching the indicator.
        float leftFraction;
        float rightFraction;
        // Equal left edges take the else branch; both edges still reach endBounds at fraction 1.
        boolean tabIsMovingRight = startBounds.left < endBounds.left;
        if (tabIsMovingRight) {
            leftFraction = easeInSine(fraction);
            rightFraction = easeOutSine(fraction);

        } else {
            leftFraction = easeOutSine(fraction);
            rightFraction = easeInSine(fraction);
        }

        // Example moving right at fraction 0.5: the left edge is about 29% of the way across and
        // the right edge about 71%, so the indicator is wider than either tab; top and bottom are
        // kept.
        indicator.setBounds(
                AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, leftFraction),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, rightFraction),
                indicator.getBounds().bottom);
    }
}
