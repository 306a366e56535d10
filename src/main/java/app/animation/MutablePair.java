/*
 * A reusable two-slot holder of one type whose public fields set overwrites together, with value
 * equality and a hash built from both slots.
 */
package app.animation;

import androidx.annotation.RestrictTo;

import androidx.core.util.Pair;

import androidx.annotation.Nullable;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {
  @Nullable
  public T first;
  @Nullable
  public T second;

  /**
   * Checks the two objects for equality; two nulls count as equal.
   */
  public static boolean objectsEqual(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  public void set(T first, T second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof MutablePair)) {
      return false;
    }
    @SuppressWarnings("rawtypes")
    MutablePair other = (MutablePair) o;
    return objectsEqual(other.first, first) && objectsEqual(other.second, second);
  }

  @Override
  public int hashCode() {
    // XORs the two hashes, so (a, b) and (b, a) hash alike and two equal elements give 0; a null
    // slot counts as 0, matching objectsEqual treating two nulls as equal.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override
  public String toString() {
    return StringBuilderHelper.newBuilder("Pair{").append(first).append(" ").append(second).append("}").toString();
  }
}
