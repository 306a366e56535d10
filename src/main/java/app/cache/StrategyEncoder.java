package app.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link FileEncoder} for resources that also reports an {@link EncodeStrategy}
 * through {@link StrategyEncoder#getEncodeStrategy(Options)}.
 *
 * @param <T> The type of the data contained by the resource that will be written.
 */
public interface StrategyEncoder<T> extends FileEncoder<Resource<T>> {

  /**
   *	Returns {@link EncodeStrategy} for the given {@link Options}.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
