package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import app.cache.Transformation;

/**
 * A transformation that does nothing and returns the original resource.
 *
 * @param <T> the type of the given resource.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * One shared instance serves every T, because the object holds no state.
     */
    public static final Transformation<?> INSTANCE = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> IdentityTransformation<T> getInstance() {
        // The unchecked cast holds because a only returns its argument and never touches T values.
        return (IdentityTransformation<T>) INSTANCE;
    }

    private IdentityTransformation() {
        // Do nothing.
    }

    @NonNull
    @Override
    public Resource<T> transform(
            @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        // The resource is returned as is, and outWidth and outHeight are ignored.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
