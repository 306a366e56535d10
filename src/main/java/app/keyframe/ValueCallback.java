package app.keyframe;

import androidx.annotation.RestrictTo;

import animation.KeyframeAnimation;
import annotations.Nullable2;

public class ValueCallback<T> {
    /**
     * One ClickBinder is refilled on every getValueInternal call. getValue must not keep it past
     * the call.
     */
    public final ClickBinder<T> frameInfo = new ClickBinder<>();
    @Nullable2
    public KeyframeAnimation<?, ?> animation;
    @Nullable2
    public T value = null;

    public ValueCallback() {

    }

    public ValueCallback(@Nullable2 T value) {
        this.value = value;
    }

    /**
     * Set the result value to be used from {@link app.keyframe.ValueCallback#getValue(ClickBinder)}.
     */
    public final void setValue(@Nullable2 T value) {
        // Listeners are notified only while an animation is attached. Otherwise the value is just
        // stored.
        this.value = value;
        if (animation != null) {
            animation.notifyListeners();
        }
    }

    @Nullable2
    public T getValue(ClickBinder<T> frameInfo) {
        return value;
    }

    @Nullable2
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T getValueInternal(
            float startFrame,
            float endFrame,
            T startValue,
            T endValue,
            float linearKeyframeProgress,
            float interpolatedKeyframeProgress,
            float overallProgress) {
        return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setAnimation(@Nullable2 KeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
