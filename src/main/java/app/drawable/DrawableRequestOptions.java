/*
 * Builds Glide transition options for Drawable loads that cross-fade. Each static factory creates
 * a fresh instance and calls the matching instance method. The instance methods form one chain:
 * defaults or sized make a DrawableCrossFadeFactory.Builder, builder builds the factory, and
 * options passes it to transition, so every path ends in a single transition call.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Options for loads whose resource type is {@link Drawable}.
 *
 * @see app.glide2.BaseRequestOptions
 */
public final class DrawableRequestOptions extends
        TransitionOptions<DrawableRequestOptions, Drawable> {

    @NonNull
    public static DrawableRequestOptions withTransition(@NonNull TransitionFactory<Drawable> transition) {
        return new DrawableRequestOptions().transition(transition);
    }

    @NonNull
    public static DrawableRequestOptions withDefaults() {
        return new DrawableRequestOptions().defaults();
    }

    /**
     * The value is passed on as the DrawableCrossFadeFactory.Builder duration.
     */
    @NonNull
    public static DrawableRequestOptions withSize(int duration) {
        return new DrawableRequestOptions().sized(duration);
    }

    @NonNull
    public static DrawableRequestOptions withBuilder(@NonNull DrawableCrossFadeFactory.Builder builder) {
        return new DrawableRequestOptions().builder(builder);
    }

    @NonNull
    public static DrawableRequestOptions withOptions(@NonNull DrawableCrossFadeFactory factory) {
        return new DrawableRequestOptions().options(factory);
    }

    @NonNull
    public DrawableRequestOptions defaults() {
        // The no-argument Builder keeps the cross-fade factory's default duration.
        return builder(new DrawableCrossFadeFactory.Builder());
    }

    @NonNull
    public DrawableRequestOptions sized(int duration) {
        return builder(new DrawableCrossFadeFactory.Builder(duration));
    }

    @NonNull
    public DrawableRequestOptions builder(@NonNull DrawableCrossFadeFactory.Builder builder) {
        // The builder is only read here; the options keep the factory built from it, not the
        // builder.
        return options(builder.build());
    }

    @NonNull
    public DrawableRequestOptions options(@NonNull DrawableCrossFadeFactory factory) {
        // Delegates to TransitionOptions.transition and returns what it returns, so calls can be
        // chained.
        return transition(factory);
    }
}
