/*
 * Keeps a non-null Drawable for Glide, prepares its bitmap before first draw and gives each caller
 * its own Drawable instance when the drawable has a constant state.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;


import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

/**
 * A wrapper resource for Drawables.
 *
 * @param <T> The Drawable type wrapped by this resource.
 */
public abstract class DrawableResourceWrapper<T extends Drawable> implements Resource<T>, Initializable {
    public final T drawable;

    public DrawableResourceWrapper(T drawable) {
        // Rejects null at construction, so the methods below use drawable without null checks.
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @Override
    public void initialize() {

        // Only bitmap and GIF drawables are prepared; for a GIF the first frame is the bitmap
        // prepared.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap.prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            Bitmap bitmap = ((GifDrawable) drawable).getFirstFrame();
            bitmap.prepareToDraw();
        }
    }

    @NonNull
    @Override
    public final T get() {

        final T factory;

        // newDrawable gives a separate instance sharing the underlying constant state, so bounds
        // or alpha set by one caller do not reach another; without a constant state every caller
        // gets the same wrapped object.
        Drawable.ConstantState constantState = drawable.getConstantState();

        if (constantState == null) {
            factory = drawable;
        } else {
            factory = (T) constantState.newDrawable();
        }

        return factory;
    }
}
