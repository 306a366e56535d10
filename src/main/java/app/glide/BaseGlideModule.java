/*
 * Adds a no-op applyOptions and reports itself enabled, so subclasses override only what they
 * need.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class BaseGlideModule extends AbstractComponentRegistrar implements OptionsApplier {
  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {}

  public boolean isEnabled() {
    return true;
  }
}
