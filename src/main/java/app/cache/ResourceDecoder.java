package app.cache;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the input which will be decoded.
 * @param <Z> The type of the returned resources.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Returns {@code false} if the data provided by the given source should not be decoded.
   */
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  /**
   * Returns a decoded resource or {@code null} if no resource could be decoded from the given
   * source.
   */
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height,
      @NonNull Options options) throws IOException;
}
