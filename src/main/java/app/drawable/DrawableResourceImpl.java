/*
 * Wraps a Drawable of any type as a Glide resource, reporting its runtime class and an estimated
 * byte size.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * A resource wrapping any {@link Drawable}.
 *
 * @see DrawableResourceWrapper
 */
public final class DrawableResourceImpl extends DrawableResourceWrapper<Drawable> {

    public DrawableResourceImpl(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static Resource<Drawable> wrap(@Nullable Drawable drawable) {
        return drawable != null ? new DrawableResourceImpl(drawable) : null;
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // Reports the wrapped object's runtime subclass, so a BitmapDrawable reports
        // BitmapDrawable rather than Drawable.
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates four bytes per intrinsic pixel, e.g. 100 by 50 gives 20000; an intrinsic width
        // of -1 with height 50 gives -200, which the floor raises to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
