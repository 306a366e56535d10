package app.glide.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.Nullable;
import app.cache.Options;

/**
 * A transcoder that returns the given resource without any changes. Performs no validation that Zs and
 * Rs are the same type.
 *
 *@see TranscoderRegistry#get(Class, Class)
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * A single shared instance serves every type parameter; it holds no state.
   */
  public static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> identity() {
    // The unchecked cast holds because transcode only returns its argument and never creates or
    // inspects a Z.
    return (ResourceTranscoder<Z, Z>) IDENTITY;
  }

  @Override
  @Nullable
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
    return toTranscode;
  }
}
