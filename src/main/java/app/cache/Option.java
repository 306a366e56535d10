package app.cache;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A keyed option with an optional default value and an updater that adds it to a cache key.
 *
 * <p>
 *   Equality and hash code depend only on the key.
 * </p>
 *
 * @param <T> The type of data that will be specified with the specific option.
 */
public final class Option<T> {
  /**
   * Options built with this updater add nothing to the disk cache key, so their values never
   * change it.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes,
            @NonNull Object value,
            @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  /**
   * Adds an option's key and value to a digest.
   *
   * @param <T> The type of the data.
   */
  public interface CacheKeyUpdater<T> {
    /**
     * Relevant values should be added to the given digest.
     *
     * @param keyBytes The bytes of the option's key.
     * @param value The value of the option.
     * @param messageDigest The digest to update.
     */
    void update(
        @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }

  public final T defaultValue;
  public final CacheKeyUpdater<T> updater;
  public final String key;
  /**
   * Filled lazily by getKeyBytes. Two threads may both encode on first use. Each stores an equal
   * array, and volatile makes the stored array visible to other threads.
   */
  public volatile byte[] keyBytes;

  @NonNull
  public static <T> Option<T> create(@NonNull String key, @Nullable T defaultValue,
      @NonNull CacheKeyUpdater<T> updater) {
    return new Option<>(key, defaultValue, updater);
  }

  /**
   * Creates a new option with the given cache key updater and no default value.
   *
   * @param <T> The type of the option.
   * @param key The key.
   * @param updater The cache key updater.
   */
    @NonNull
  public static <T> Option<T> create(@NonNull String key,
    @NonNull CacheKeyUpdater<T> updater) {
    return new Option<>(key, /*defaultValue=*/ null, updater);
  }

  /**
   * Returns the updater that does nothing.
   *
   * @param <T> The type of the data.
   */
  @NonNull
  public static <T> CacheKeyUpdater<T> emptyUpdater() {
    // The unchecked cast cannot fail in use, since the shared updater never reads the value.
    return (CacheKeyUpdater<T>) EMPTY_UPDATER;
  }
  /**
   * Creates a new option with an updater that does nothing and no default value.
   *
   * @param <T> The type of the option.
   * @param key The key.
   */
  @NonNull
  public static <T> Option<T> disk(@NonNull String key) {
    return new Option<>(key, /*defaultValue=*/ null, Option.<T>emptyUpdater());
  }

  /**
   * Creates a new option with an updater that does nothing and the given default value.
   *
   * @param key The key.
   * @param defaultValue The defaultValue.
   * @param <T> The type of the option.
   */
  @NonNull
  public static <T> Option<T> withDefault(@NonNull String key, @NonNull T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
  }

  /**
   * Constructor for an {@link Option}.
   *
   * @param key The key.
   * @param defaultValue The default value.
   */
  public Option(@NonNull String key, @Nullable T defaultValue, @NonNull CacheKeyUpdater<T> updater) {
    this.key = Preconditions.checkNotEmpty(key);
    this.defaultValue = defaultValue;
    this.updater = Preconditions.checkNotNull(updater);
  }

  /** Returns the default value for this option, which may be {@code null}. */
  @Nullable
  public T getDefaultValue() {
    return defaultValue;
  }

  @NonNull
  public final byte[] getKeyBytes() {
    // Encodes with Key.CHARSET, UTF-8. ASCII characters take one byte each, so a three-letter key
    // gives three bytes. Other characters take two to four.
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }

    return keyBytes;
  }

  @Override
  public boolean equals(Object o) {
    // Only the key string counts. Two options sharing a key but differing in default or updater
    // are equal and occupy one entry in Options.
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("Option{")
        .append("key='")
        .append(key)
        .append('\'')
        .append('}')
        .toString();
  }

  /**
   * The updater decides whether the key bytes and the value reach the digest.
   */
  public void update(@NonNull T value, @NonNull MessageDigest messageDigest) {
    updater.update(getKeyBytes(), value, messageDigest);
  }
}
