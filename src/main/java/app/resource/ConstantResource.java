package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/**
 * A simple wrapper class that wraps a given resource and provides methods that don't actually do anything
 * like recycle the given resource and so on.
 *
 * @param <T> The type of resource to wrap.
 */
public class ConstantResource<T> implements Resource<T> {

  public final T value;

  public ConstantResource(@NonNull T value) {
    // rejects a null value
    this.value = Preconditions.checkNotNull(value);
  }

  /**
   * Simply returns the wrapped resource.
   */
  @Override
  public final @NonNull T get() {
    return value;
  }

  /**
   * Simply returns 1.
   */
  @Override
  public final int getSize() {
    // The size is fixed at 1 whatever the value, so a cache counts each entry the same.
    return 1;
  }

  /**
   * A no-op.
   */
  @Override
  public void recycle() {
    // Do nothing.
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Class<T> getResourceClass() {
    // This is the runtime class of the value, which may be a subclass of T. The value is never
    // null, so this call cannot fail.
    return (Class<T>) value.getClass();
  }
}
