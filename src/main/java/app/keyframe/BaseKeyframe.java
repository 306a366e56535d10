package app.keyframe;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * A value callback that blends its own start and end values by the animation's overall
 * progress, run through the interpolator (linear unless given). Subclasses say how two values
 * blend.
 */
public abstract class BaseKeyframe<T> extends ValueCallback<T> {
    public final T startValue;
    public final T endValue;
    public final Interpolator interpolator;

    public BaseKeyframe(T startValue, T endValue) {
        this(startValue, endValue, new LinearInterpolator());
    }

    public BaseKeyframe(T startValue, T endValue, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
    }

    @Override
    public T getValue(LottieFrameInfo<T> frameInfo) {
        float progress = interpolator.getInterpolation(frameInfo.getOverallProgress());
        return interpolateValue(startValue, endValue, progress);
    }

    public abstract T interpolateValue(T startValue, T endValue, float progress);
}
