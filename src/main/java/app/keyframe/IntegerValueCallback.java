/*
 * A value callback that offsets an Integer animation by a fixed amount. It has only the implicit
 * constructor, so the static value comes from setValue or the public value field.
 */
package app.keyframe;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.utils.MiscUtils;

public class IntegerValueCallback extends ValueCallback<Integer> {

    @Override
    public Integer getValue(LottieFrameInfo<Integer> frameInfo) {

        // Start 0, end 10 and progress 0.5 give 5, and a static value of 3 makes 8.
        int interpolatedIntValue = MiscUtils.lerp(frameInfo.getStartValue(),
                frameInfo.getEndValue(),
                frameInfo.getInterpolatedKeyframeProgress());


        return getStaticValue
                (frameInfo) + interpolatedIntValue;
    }

    public Integer getStaticValue(LottieFrameInfo<Integer> clickBinder) {
        // Throws until a static value has been set, so setValue must run before the first frame.
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return value;
    }

}
