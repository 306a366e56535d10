package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide2.GlideComponents;

import com.bumptech.glide.Registry;

/**
 * Empty default, so subclasses override registerComponents only when they add components.
 */
public abstract class AbstractComponentRegistrar implements ComponentRegistrar {
  @Override
  public void registerComponents(
      @NonNull Context context, @NonNull GlideComponents components, @NonNull Registry registry) {}
}
