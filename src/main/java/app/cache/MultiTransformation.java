package app.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * A Transformation that applies several {@link Transformation}s in order.
 *
 * @param <T> The type of the data that transformations will be applied to.
 */
public class MultiTransformation<T> implements Transformation<T> {

    /**
     * Stored as passed, without a copy, so later changes to the passed collection change the
     * output, the disk key and equality. Varargs go through Arrays.asList, a view over the
     * argument array.
     */
    public final Collection<? extends Transformation<T>> transformations;

    /**
     * Creates a MultiTransformation that applies the given transformations in the given order,
     * passing the output of each to the next.
     *
     * @param transformations Transformations to be applied sequentially; must not be empty.
     */
    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one" + " Transformation");
        }

        this.transformations = Arrays.asList(transformations);
    }

    /**
     * Creates a MultiTransformation that applies the given {@link Collection} of transformations
     * in iteration order, passing the output of each to the next.
     */
    public MultiTransformation(@NonNull Collection<? extends Transformation<T>> transformations) {
        if (transformations.isEmpty()) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one" + " Transformation");
        }

        this.transformations = transformations;
    }

    @Override
    @NonNull
    public Resource<T> transform(
            @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        // With steps A, B, C on input r0 giving r1, r2, r3, r1 is recycled after B and r2 after C.
        // r0 stays with the caller and r3 is returned.
        Resource<T> previous = resource;
        for (Transformation<T> transformation : transformations) {
            Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
            // Release intermediate results that are neither the input nor the new output.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Order matters: the same transformations in another order feed the digest differently and
        // give another disk key.
        for (Transformation<T> transformation : transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) o;
            // Collection equality applies, so a list-backed instance never equals one built from a
            // set, even with the same elements.
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
