package image.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A {@link TransitionFactory} for {@link Bitmap}s that applies new {@link Drawable} transitions to
 * the {@link Bitmap}s by wrapping them in a {@link android.graphics.drawable.BitmapDrawable}.
 */
public class BitmapPassthroughFactory extends BitmapTransitionFactory<Bitmap> {
    public BitmapPassthroughFactory(@NonNull TransitionFactory<Drawable> drawableFactory) {
        super(drawableFactory);
    }

    @NonNull
    @Override
    public Bitmap toBitmap(@NonNull Bitmap data) {
        // A Bitmap needs no conversion, so BitmapTransition wraps this same instance directly.
        return data;
    }
}
