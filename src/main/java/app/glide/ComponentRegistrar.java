package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide2.GlideComponents;

import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentRegistrar {
  /**
   * Implementations receive the Glide Registry and add or replace components there.
   */
  void registerComponents(
      @NonNull Context context, @NonNull GlideComponents components, @NonNull Registry registry);
}
