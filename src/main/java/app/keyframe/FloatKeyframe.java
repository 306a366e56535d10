/*
 * A Float keyframe that blends its start and end values linearly. Its two constructors only pass
 * the values, and optionally an interpolator, up to BaseKeyframe.
 */
package app.keyframe;

import android.view.animation.Interpolator;

import com.airbnb.lottie.utils.MiscUtils;

public class FloatKeyframe extends BaseKeyframe<Float> {
    public FloatKeyframe(
            Float startValue,
            Float endValue) {
        super(startValue, endValue);
    }

    public FloatKeyframe(
            Float startValue,
            Float endValue,
            Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    /**
     * Uses the same MiscUtils.lerp helper as FloatValueCallback, so keyframes and
     * callbacks blend floats alike.
     */
    @Override
    public Float interpolateValue(
            Float startValue, Float endValue, float progress) {
        // Start 2, end 6 and progress 0.25 give 2 + (6 - 2) * 0.25 = 3.
        return MiscUtils.lerp(startValue, endValue, progress);
    }
}
