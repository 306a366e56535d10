package app.imagedecode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.cache.Options;
import app.cache.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * Decodes a {@link Bitmap} resource from a {@link GifDecoder}.
 */
public final class BitmapDecoder
        implements ResourceDecoder<GifDecoder, Bitmap> {

    public final BitmapPool bitmapPool;

    public BitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull GifDecoder resource, @NonNull Options options) throws IOException {
        // Accepts every GifDecoder whatever the options, so this decoder is never skipped for a
        // GifDecoder source.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(
            @NonNull GifDecoder decoded,
            int outWidth,
            int outHeight,
            @NonNull Options options)
    {
        // The requested outWidth and outHeight are ignored, so the bitmap is returned at the size
        // it was already decoded to.
        Bitmap bitmap = decoded.getNextFrame();
        // Glide's BitmapResource.obtain returns null for a null bitmap, so a GifDecoder without
        // a bitmap yields no resource.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
