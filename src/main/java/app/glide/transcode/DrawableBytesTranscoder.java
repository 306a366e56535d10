package app.glide.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import androidx.annotation.Nullable;
import app.cache.Options;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} that converts
 * {@link BitmapDrawable}s into bytes by obtaining the contained {@link Bitmap} and delegating to
 * a wrapped {@link ResourceTranscoder} that can handle {@link Bitmap}s, such as
 * {@link BitmapBytesTranscoder}. Also delegates to a second wrapped {@link ResourceTranscoder}
 * that can handle {@link GifDrawable}s when the {@link Drawable} is a not
 * a {@link BitmapDrawable} such as
 * {@link GifBytesTranscoder}.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  /**
   * Used only to wrap a BitmapDrawable's bitmap as a resource the bitmap transcoder accepts.
   */
  public final BitmapPool bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool,
                                 @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                                 @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Override
  @Nullable
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
                                    @NonNull Options options) {
    final Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      Bitmap bitmap = bitmapDrawable.getBitmap();
      // A new bitmap resource is built around the drawable's bitmap. The bitmap transcoder
      // receives this wrapper, not the original drawable resource.
      Resource<Bitmap> bitmapResource = BitmapResource.obtain(bitmap, bitmapPool);
      return bitmapTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      // The instanceof check above is what makes the unchecked cast in toGifResource hold.
      return gifTranscoder.transcode(toGifResource(toTranscode), options);
    } else {
      // Any other drawable type yields null instead of an exception.
      return null;
    }
  }

  /**
   * Casts through the raw type without checking. It is valid only when the wrapped drawable really
   * is a GifDrawable.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static Resource<GifDrawable> toGifResource(@NonNull Resource<Drawable> resource) {
    return (Resource<GifDrawable>) (Resource) resource;
  }
}
