/*
 * Gives registerComponents a no-op body, so subclasses override it only when they add components.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.bumptech.glide.Registry;

public abstract class AbstractComponentRegistrar implements ComponentRegistrar {
  @Override
  public void registerComponents(
      @NonNull Context context, @NonNull Glide components, @NonNull Registry registry) {}
}
