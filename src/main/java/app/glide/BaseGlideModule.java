package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide2.e_2;

/**
 * Both hooks default to empty bodies, so subclasses override only the hooks they need.
 */
public abstract class BaseGlideModule extends AbstractComponentRegistrar implements OptionsApplier {
  @Override
  public void applyOptions(@NonNull Context context, @NonNull e_2 builder) {}

  public boolean isEnabled() {
    return true;
  }
}
