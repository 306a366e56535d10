/*
 * Compresses a decoded Bitmap resource into a byte-array resource, writing it into an in-memory
 * stream with the stored format and quality. The no-argument constructor uses JPEG at 100. The
 * input resource is recycled before the bytes are returned.
 */
package app.glide.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import androidx.annotation.Nullable;
import app.cache.Options;
import bytes.BytesResource;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  public BitmapBytesTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Override
  @Nullable
  public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode,
                                    @NonNull Options options) {
    final ByteArrayOutputStream os = new ByteArrayOutputStream();
    // Compression must finish before the recycle below releases the bitmap. The caller must not
    // use the input resource after transcode returns.
    toTranscode.get().compress(format, quality, os);
    toTranscode.recycle();

    return new BytesResource(os.toByteArray());
  }
}
