/*
 * Stands in for AndroidX Media3 (androidx.media3 common, effect and transformer), which the
 * registry does not serve: only what app/media/MediaCompressor calls.
 */
package androidx.media3.effect;

import androidx.media3.common.Effect;

/** Drops frames to bring the video down to a target frame rate. */
public final class FrameDropEffect implements Effect {
    public final float targetFrameRate;

    private FrameDropEffect(float targetFrameRate) {
        this.targetFrameRate = targetFrameRate;
    }

    public static FrameDropEffect createDefaultFrameDropEffect(float targetFrameRate) {
        return new FrameDropEffect(targetFrameRate);
    }
}
