package app.util3;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import java.util.Arrays;

import androidx.annotation.Nullable;

/**
 * A basic {@link app.glide2.Preloader.SizeProvider} implementation that uses a {@link ViewTarget} to
 * obtain the dimensions of a View.
 *
 * @param <T> The type of model represented by views that will be loaded.
 */
public class ViewSizeResolver<T> implements ListPreloader.PreloadSizeProvider<T>, SizeReadyCallback {

    public ViewTarget target;
    /**
     * Null until the view reports its size, then {width, height}.
     */
    public int[] size;

    public ViewSizeResolver(@NonNull View view) {
        target = new ViewTarget(view, this);
    }

    public ViewSizeResolver() {
    }

    @Nullable
    @Override
    public int[] getPreloadSize(@NonNull T model, int adapterPosition, int itemPosition) {
        if (size == null) {
            return null;
        }
        // Hands out a copy so callers cannot change the cached size.
        return Arrays.copyOf(size, size.length);
    }

    @Override
    public void onSizeReady(int width, int height) {
        this.size = new int[] {width, height};
        // With the size known the target is no longer needed; dropping it also stops initTarget
        // from making another.
        this.target = null;
    }

    public void initTarget(@NonNull View view) {
        // Creates a target only when no size is cached and none is pending, so repeated calls
        // register one request at most.
        if (size == null && target == null) {
            target = new ViewTarget(view, this);
        }
    }

    public static final class ViewTarget extends com.bumptech.glide.request.target.ViewTarget<View, Object> {
        public ViewTarget(@NonNull View view, @NonNull SizeReadyCallback sizeCallback) {
            super(view);
            getSize(sizeCallback);
        }

        @Override public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> glideAnimation) {
            // Nothing to do; this target is only used to obtain the view's size.
        }
    }
}
