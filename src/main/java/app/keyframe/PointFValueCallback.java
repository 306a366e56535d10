/*
 * A value callback that offsets a PointF animation. It blends the frame's start and end points by
 * the interpolated progress, then shifts the result by the static point in value. getValue is
 * final, so subclasses can change the offset only through getStaticValue or setValue.
 */
package app.keyframe;

import com.airbnb.lottie.value.LottieFrameInfo;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.airbnb.lottie.utils.MiscUtils;

public class PointFValueCallback extends ValueCallback<PointF> {

    public final PointF cachedPoint = new PointF();

    public PointFValueCallback() {
        super();
    }

    public PointFValueCallback(@NonNull PointF value) {
        super(value);
    }

    public PointF getStaticValue(LottieFrameInfo<PointF> frameInfo) {
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return value;
    }

    @Override
    public final PointF getValue(LottieFrameInfo<PointF> frameInfo) {

        float startY = frameInfo.getStartValue().y;
        // Start (0,0), end (10,20) and progress 0.5 give (5,10); a static point of (1,1) makes the
        // result (6,11).
        cachedPoint.set(
                MiscUtils.lerp(frameInfo.getStartValue().x, frameInfo.getEndValue().x, frameInfo.getInterpolatedKeyframeProgress()),
                (frameInfo.getEndValue().y - startY) * frameInfo.getInterpolatedKeyframeProgress() + startY);

        PointF staticValue = getStaticValue(frameInfo);
        cachedPoint.offset(staticValue.x, staticValue.y);

        // The same cachedPoint is returned on every call and overwritten by the next.
        return cachedPoint;


    }
}
