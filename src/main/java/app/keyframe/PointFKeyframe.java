/*
 * A PointF keyframe that blends its start and end points linearly into one reused point. The x
 * coordinate goes through MiscUtils.lerp and the y coordinate through the same formula written
 * inline.
 */
package app.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.utils.MiscUtils;

public class PointFKeyframe extends BaseKeyframe<PointF> {
    public final PointF cachedPoint = new PointF();

    public PointFKeyframe(PointF startValue, PointF endValue) {
        super(startValue, endValue);
    }

    public PointFKeyframe(
            PointF startValue, PointF endValue, Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    @Override
    public PointF interpolateValue(PointF startValue, PointF endValue, float progress) {
        float startY = startValue.y;
        // Start (0,0), end (10,20) and progress 0.25 give (2.5, 5). The same cachedPoint is
        // returned on every call, so a caller that keeps it must copy it first.
        cachedPoint.set(
                MiscUtils.lerp(startValue.x, endValue.x, progress),
                (endValue.y - startY) * progress + startY);
        return cachedPoint;
    }
}
