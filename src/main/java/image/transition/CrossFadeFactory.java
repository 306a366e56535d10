/*
 * Produces cross-fade transitions for Drawables and skips animation when the resource came from
 * the memory cache. The duration and cross-fade flag are fixed at construction, either directly or
 * through the Builder, which defaults to 300 ms with cross-fade off. One CrossFadeTransition is
 * created lazily and returned for every non-cached load.
 */
package image.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public final boolean isCrossFadeEnabled;
    /**
     * Cached by getTransition; it stays null until the first build whose source is not the memory
     * cache.
     */
    public CrossFadeTransition crossFadeTransition;

    /**
     * A builder to construct a {@link CrossFadeFactory}.
     */
    public static class Builder {
        public static final int DEFAULT_DURATION_MS = 300;

        public final int duration;
        /**
         * Defaults to false, so build() turns cross-fade off unless setCrossFadeEnabled(true) is
         * called.
         */
        public boolean crossFadeEnabled;

        public Builder() {
            this(DEFAULT_DURATION_MS);
        }

        public Builder(int durationMillis) {
            duration = durationMillis;
        }

        public Builder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
            crossFadeEnabled = isCrossFadeEnabled;
            return this;
        }

        public CrossFadeFactory build() {
            return new CrossFadeFactory(duration, crossFadeEnabled);
        }
    }

    public CrossFadeFactory(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        return dataSource == DataSource.MEMORY_CACHE
                ? NoTransition.getTransition()
                : getTransition();
    }

    public final Transition<Drawable> getTransition() {
        if (crossFadeTransition == null) {
            crossFadeTransition = new CrossFadeTransition(duration, isCrossFadeEnabled);
        }
        return crossFadeTransition;
    }
}
