/*
 * A base callback that supplies a value for an animated property on each frame. getValueInternal
 * refills the shared frameInfo with the frame's bounds, values and progress, then hands it to
 * getValue. The base getValue ignores that info and returns the stored value. setAnimation links
 * an animation so that setValue can notify its listeners.
 */
package app.keyframe;

import androidx.annotation.RestrictTo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;
import androidx.annotation.Nullable;

public class ValueCallback<T> {
    /**
     * One LottieFrameInfo is refilled on every getValueInternal call. getValue must not keep it past
     * the call.
     */
    public final LottieFrameInfo<T> frameInfo = new LottieFrameInfo<>();
    @Nullable
    public BaseKeyframeAnimation<?, ?> animation;
    @Nullable
    public T value = null;

    public ValueCallback() {

    }

    public ValueCallback(@Nullable T value) {
        // Null is allowed here. Subclasses that read a static value throw until setValue supplies
        // one.
        this.value = value;
    }

    /**
     * Set the result value to be used from {@link app.keyframe.ValueCallback#getValue(LottieFrameInfo)}.
     */
    public final void setValue(@Nullable T value) {
        this.value = value;
        if (animation != null) {
            animation.notifyListeners();
        }
    }

    @Nullable
    public T getValue(LottieFrameInfo<T> frameInfo) {
        return value;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T getValueInternal(
            float startFrame,
            float endFrame,
            T startValue,
            T endValue,
            float linearKeyframeProgress,
            float interpolatedKeyframeProgress,
            float overallProgress) {
        // The set call refills the shared info and returns it, so getValue sees this frame's data.
        return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
        // Passing null detaches the animation, after which setValue notifies no one.
        this.animation = animation;
    }
}
