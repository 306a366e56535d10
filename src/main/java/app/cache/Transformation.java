package app.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transforming loaded resources.
 *
 * <p>
 *   {@link #equals(Object)} and {@link #hashCode} should be implemented to allow for equality
 *   comparison between different transformations.
 * </p>
 *
 * @param <T> The type of the resource that will be transformed.
 */
public interface Transformation<T> extends Key {
  /**
   * Transform the given {@link Resource} and return a new
   * {@link Resource} or modify and return the incoming
   * {@link Resource}.
   *
   * @param context The context to read parameters from.
   * @param resource The input {@link Resource} to transform.
   * @param outWidth The ideal width of the transformed resource.
   * @param outHeight The ideal height of the transformed resource.
   */
  @NonNull
  Resource<T> transform(@NonNull Context context,
      @NonNull Resource<T> resource, int outWidth, int outHeight);
}
