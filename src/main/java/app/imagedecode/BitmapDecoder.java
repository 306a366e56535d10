package app.imagedecode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.cache.Options;
import app.cache.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

import og.DecodedImage;

/**
 * Decodes a {@link Bitmap} resource from a {@link DecodedImage}.
 */
public final class BitmapDecoder
        implements ResourceDecoder<DecodedImage, Bitmap> {

    public final BitmapPool bitmapPool;

    public BitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull DecodedImage resource, @NonNull Options options) throws IOException {
        // Accepts every DecodedImage whatever the options, so this decoder is never skipped for a
        // DecodedImage source.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(
            @NonNull DecodedImage decoded,
            int outWidth,
            int outHeight,
            @NonNull Options options)
    {
        // The requested outWidth and outHeight are ignored, so the bitmap is returned at the size
        // it was already decoded to.
        Bitmap bitmap = decoded.getBitmap();
        // Glide's BitmapResource.obtain returns null for a null bitmap, so a DecodedImage without
        // a bitmap yields no resource.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
