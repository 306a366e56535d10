/*
 * Keeps Lottie compositions in one shared least-recently-used cache keyed by string; a null key
 * counts as a miss on read and is ignored on write, so callers need not check for one.
 */
package app.animation;

import androidx.annotation.RestrictTo;
import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CompositionCache {
  public static final CompositionCache INSTANCE = new CompositionCache();

  public static CompositionCache getInstance() {
    return INSTANCE;
  }

  /**
   * Holds at most 20 entries until resize changes the limit; each get refreshes an entry, and the
   * least recently used one is dropped first.
   */
  public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

  @VisibleForTesting
  public CompositionCache() {
  }

  public void clear() {
    cache.evictAll();
  }

  @Nullable
  public LottieComposition getComposition(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void putComposition(@Nullable String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }

  public void resize(int size) {
    cache.resize(size);
  }
}
