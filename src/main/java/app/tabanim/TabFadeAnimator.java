package app.tabanim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

/**
 * Moves a tab indicator by fading it out on the start tab and back in on the end tab instead of
 * sliding it, as TabLayout reports the selection offset.
 */
public class TabFadeAnimator extends TabIndicatorInterpolator {
    public static final float MIDPOINT = 0.5f;

    @Override
    public void updateIndicatorForOffset(TabLayout tabs, View startTab, View endTab, float fraction, @NonNull Drawable indicator) {
        // The indicator jumps to the end tab at fraction 0.5, where alpha is 0, so the jump is not
        // visible.
        View nearestTab = fraction < MIDPOINT ? startTab : endTab;
        RectF indicatorRectF = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabs, nearestTab);

        // Fade out over the first half, then fade back in on the target tab.
        float alpha = fraction < MIDPOINT
                ? AnimationUtils.lerp(1.0f, 0, 0f, MIDPOINT, fraction)
                : AnimationUtils.lerp(0, 1f, MIDPOINT, 1.0f, fraction);

        indicator.setBounds((int) indicatorRectF.left,
                indicator.getBounds().top,
                (int) indicatorRectF.right,
                indicator.getBounds().bottom);

        // Example: fraction 0.25 gives alpha 0.5 and setAlpha(127); fraction 0.75 also gives 0.5.
        indicator.setAlpha((int) (alpha * 255f));
    }
}
