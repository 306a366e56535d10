package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide2.e_2;

/**
 * Deprecated. BaseGlideModule implements this with an empty body.
 */
@Deprecated
public interface OptionsApplier {
  void applyOptions(@NonNull Context context, @NonNull e_2 builder);
}
