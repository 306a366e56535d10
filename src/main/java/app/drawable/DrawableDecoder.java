/*
 * Hands an already loaded Drawable to Glide as a Resource without decoding or resizing it; width,
 * height and options are ignored, and handles accepts every source.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.Options;
import app.cache.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * Decodes {@link Drawable}s from {@link Drawable}s by wrapping them unchanged.
 */
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable drawable, int width, int height, @NonNull Options options) {
        // wrap returns null only for a null drawable, so the non-null input declared here always
        // yields a resource.
        return DrawableResourceImpl.wrap(drawable);
    }

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        return true;
    }
}
