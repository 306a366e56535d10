package app.glide.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

import androidx.annotation.Nullable;
import app.cache.Options;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import bytes.BytesResource;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * A transcoder that converts {@link app.imagedecode.GifDrawable}s into byte arrays by simply
 * obtaining the contained Gif data.
 */
public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
  @Override
  @Nullable
  public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
                                    @NonNull Options options) {
    // Returns the GIF's own stored data without re-encoding, so every frame of the original file
    // is kept.
    ByteBuffer byteBuffer = toTranscode.get().getBuffer();
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
