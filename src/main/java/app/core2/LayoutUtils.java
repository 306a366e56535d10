package app.core2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public class LayoutUtils {

  /**
   * Check if application layout direction is left to right
   *
   * @return True if LtR, otherwise false
   */
  public static boolean isLtr(Context context) {
    Configuration config = context.getResources().getConfiguration();
    // Reads the app resource configuration, not any per-view layoutDirection override.
    return config.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
  }
}
