/*
 * An Integer keyframe that blends its start and end values through MiscUtils.lerp. Its
 * constructors only pass the values and an optional interpolator up to BaseKeyframe.
 */
package app.keyframe;

import android.view.animation.Interpolator;

import com.airbnb.lottie.utils.MiscUtils;

public class IntegerKeyframe extends BaseKeyframe<Integer> {
    public IntegerKeyframe(
            Integer startValue, Integer endValue) {
        super(startValue, endValue);
    }

    public IntegerKeyframe(Integer startValue,
                           Integer endValue,
                           Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    /**
     * Blends through MiscUtils.lerp, the same helper IntegerValueCallback uses, so
     * keyframes and callbacks blend integers alike.
     */
    @Override
    public Integer interpolateValue(
            Integer startValue, Integer endValue,
            float progress) {
        // The values are unboxed to int, and the int lerp casts its result to int: start 0, end 10
        // and progress 0.25 give 2.5, returned as 2.
        return MiscUtils.lerp(startValue, endValue, progress);
    }
}
