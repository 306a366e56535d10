package app.cache;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * Holds values for {@link Option}s and adds them to a cache key digest.
 */
public final class Options implements Key {

  /**
   * Keyed by Option, so entries are matched by option key string alone.
   */
  public final androidx.collection.ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @SuppressWarnings("unchecked")
  public static <T> void update(@NonNull Option<T> option, @NonNull Object value,
      @NonNull MessageDigest messageDigest) {
    // The value must be of the option's type. The unchecked cast leaves any mismatch to surface in
    // the updater.
    option.update((T) value, messageDigest);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Only explicitly set options are added. An option left at its default contributes nothing to
    // the key.
    for (int i = 0; i < values.size(); i++) {
      Option<?> option = values.keyAt(i);
      Object value = values.valueAt(i);
      update(option, value, messageDigest);
    }
  }

  /**
   * Returns the current value for the given {@link Option} or the {@link Option}'s default value if
   * no value has been set.
   *
   * @param option The {@link Option} to retrieve a value for.
   */
  @Nullable
  public <T> T get(@NonNull Option<T> option) {
    // containsKey decides, not a null test, so a stored entry always wins over the default.
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  /**
   * Sets the given value for the given {@link Option}, replacing any value set before.
   *
   * @param option The {@link Option} to set a value for.
   * @param value The value to set.
   */
  @NonNull
  public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
    values.put(option, value);
    return this;
  }

  public void putAll(@NonNull Options other) {
    values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Compares stored entries only, so an option set explicitly to its default value differs
      // from one left unset.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("Options{")
        .append("values=")
        .append(values)
        .append('}')
        .toString();
  }
}
