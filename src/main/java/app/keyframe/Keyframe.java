/*
 * Describes one segment of an animated value: its start and end values, the frames where it begins
 * and ends, and either one interpolator or separate x and y ones. Its place on the 0-to-1 timeline
 * is worked out lazily from the composition's start frame and frame count, and cached for
 * containsProgress to test against. Float and int views of the values are cast once and cached the
 * same way.
 */
package app.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;
import androidx.annotation.Nullable;
import androidx.annotation.FloatRange;

public class Keyframe<T> {

    // Sentinels marking a cached value as not yet computed.
    public static final int UNSET_INT = 784923401;
    /**
     * If a real value equals a sentinel, the cache check just casts again on each call, which
     * gives the same result.
     */
    public static final float UNSET_FLOAT = -3987645.8f;


    @Nullable
    public final com.airbnb.lottie.LottieComposition composition;
    public final float startFrame;
    @Nullable
    public final T startValue;
    /**
     * endValue and endFrame are not final, so they can be changed after construction. A change
     * made after getEndProgress has run is not seen, because endProgress is already cached.
     */
    @Nullable
    public T endValue;
    @Nullable
    public final Interpolator interpolator;
    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;
    @Nullable
    public Float endFrame;

    /**
     * Float.MIN_VALUE, the smallest positive float, marks these as not yet computed.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    public float cachedStartValueFloat = UNSET_FLOAT;
    public float cachedEndValueFloat = UNSET_FLOAT;

    public int cachedStartValueInt = UNSET_INT;
    public int cachedEndValueInt = UNSET_INT;

    public Keyframe(
            com.airbnb.lottie.LottieComposition composition,
            @Nullable T startValue,
            @Nullable T endValue,
            @Nullable Interpolator interpolator,
            float startFrame,
            @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(
            com.airbnb.lottie.LottieComposition composition,
            @Nullable T startValue,
            @Nullable T endValue,
            @Nullable Interpolator xInterpolator,
            @Nullable Interpolator yInterpolator,
            float startFrame,
            @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        // In this form x and y get their own interpolators, so the single one stays null; the
        // first constructor does the reverse.
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    public Keyframe(
            com.airbnb.lottie.LottieComposition composition,
            @Nullable T startValue,
            @Nullable T endValue,
            @Nullable Interpolator interpolator,
            @Nullable Interpolator xInterpolator,
            @Nullable Interpolator yInterpolator,
            float startFrame,
            @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe: start and end are the same value and there is no composition.
     * getStartProgress and getEndProgress then return 0 and 1 without caching, and
     * hasNoInterpolator is true.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        // The span is half-open. With a start of 0.25 and an end of 0.5, progress 0.25 is inside
        // and 0.5 is not, so adjacent keyframes do not both match at a shared boundary. On a
        // static keyframe, progress 1.0 is outside.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress
                == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress
                        = 1f;
            } else {
                float startProgress = getStartProgress();
                // The width is the segment's frame count over the composition's. With a duration
                // of 100 frames, startFrame 25 and endFrame 50, the width is 0.25, so endProgress
                // becomes 0.25 + 0.25 = 0.5.
                float endValueProgressSize = (endFrame - startFrame) / composition.getDurationFrames();
                endProgress
                        = startProgress + endValueProgressSize;
            }
        }
        return endProgress;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress
                == Float.MIN_VALUE) {
            // Measured from the composition's own start frame: in a composition of 100 frames
            // starting at frame 10, a keyframe at frame 35 sits at 0.25.
            startProgress
                    = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getStartValueFloat() {
        if (cachedStartValueFloat == UNSET_FLOAT) {
            // Casts and unboxes the value, so this works only when T is Float and the value is
            // non-null. Otherwise it throws ClassCastException or NullPointerException.
            cachedStartValueFloat = (Float) startValue;
        }
        return cachedStartValueFloat;
    }

    public float getEndValueFloat() {
        if (cachedEndValueFloat == UNSET_FLOAT) {
            cachedEndValueFloat = (Float) endValue;
        }
        return cachedEndValueFloat;
    }

    public int getStartValueInt() {
        if (cachedStartValueInt == UNSET_INT) {
            // The same rule holds for Integer: a non-Integer or null value throws here.
            cachedStartValueInt = (Integer) startValue;
        }
        return cachedStartValueInt;
    }

    public int getEndValueInt() {
        if (cachedEndValueInt == UNSET_INT) {
            cachedEndValueInt = (Integer) endValue;
        }
        return cachedEndValueInt;
    }

    public boolean hasNoInterpolator() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public String toString() {
        // The text includes the values, frames and single interpolator, but not the composition or
        // the x and y interpolators.
        final StringBuilder sb = StringBuilderHelper.newBuilder("Keyframe{startValue=");
        sb.append(startValue);
        sb.append(", endValue=").append(endValue);
        sb.append(", startFrame=").append(startFrame);
        sb.append(", endFrame=").append(endFrame);
        sb.append(", interpolator=").append(interpolator);
        sb.append('}');
        return sb.toString();
    }
}
