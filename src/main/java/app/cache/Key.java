package app.cache;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
  /**
   * The {@link Charset} used to encode strings for key implementations.
   */
  Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Names the same charset as CHARSET. Both have to change together, or text encoded through
   * either would differ.
   */
  String CHARSET_NAME = "UTF-8";

  /**
   * Adds all uniquely identifying information to the given digest.
   */
  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

  /**
   * {@inheritDoc}
   *
   * <p>
   *   Implementations override this method together with {@link #hashCode()}.
   * </p>
   */
  @Override
  boolean equals(Object o);

  /**
   * {@inheritDoc}
   *
   * <p>
   *   Implementations override this method together with {@link #equals(Object)}.
   * </p>
   */
  @Override
  int hashCode();
}
