/*
 * A value callback that offsets a Float animation: it lerps the frame's start and end values by
 * the interpolated progress and adds the callback's static value.
 */
package app.keyframe;

import com.airbnb.lottie.value.LottieFrameInfo;
import androidx.annotation.NonNull;

import com.airbnb.lottie.utils.MiscUtils;

public class FloatValueCallback extends ValueCallback<Float> {

    public FloatValueCallback() {
        super();
    }

    public FloatValueCallback(@NonNull Float value) {
        super(value);
    }

    public Float getStaticValue(LottieFrameInfo<Float> frameInfo) {
        // The static value must be supplied through the constructor or setValue before the first
        // frame, or this throws.
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return value;
    }

    @Override
    public Float getValue(LottieFrameInfo<Float> frameInfo) {
        // Start 0, end 10 and progress 0.5 give 5, and a static value of 2 makes the result 7. The
        // start and end values are unboxed, so a null one throws NullPointerException.
        float interpolatedValue = MiscUtils.lerp(frameInfo.getStartValue(), frameInfo.getEndValue(),
                frameInfo.getInterpolatedKeyframeProgress());
        return getStaticValue
                (frameInfo) + interpolatedValue;

    }
}
