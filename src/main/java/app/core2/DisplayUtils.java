package app.core2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Utility class for various display and view related functionalities.
 */
public class DisplayUtils {

	/**
	 * Converts the given scale-independent pixels to pixels.
	 * @return the pixels
	 */
	public static float spToPx(Context context, float sp) {
		// Scales by screen density and the user's font scale. dpToPx ignores font scale.
		return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()
		);
	}


	/**
	 * Converts the given density-independent pixels to pixels.
	 * @return the pixels
	 */
	public static float dpToPx(Context context, float dp) {
		// For example, at density 2.0, 16dp gives 32px.
		return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()
		);
	}


	/**
	 * Returns the density bucket that is associated with the bitmap mappings for the
	 * application's hosting device.
	 * @return the density bucket name
	 */
	public static String getDensityBucket(Context context) {
		// LDPI and MDPI also map to "hdpi", so hdpi is the smallest bucket returned. Any value not
		// listed exactly, such as tvdpi or other in-between densities, falls to "xxxhdpi".
		switch (context.getResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
			case DisplayMetrics.DENSITY_MEDIUM:
			case DisplayMetrics.DENSITY_HIGH:
				return "hdpi";
			case DisplayMetrics.DENSITY_XHIGH:
				return "xhdpi";
			case DisplayMetrics.DENSITY_XXHIGH:
				return "xxhdpi";
			case DisplayMetrics.DENSITY_XXXHIGH:
				return "xxxhdpi";
			default:
				return "xxxhdpi";
		}
	}

	/**
	 * Given a view, returns the layout direction dependent sign vector multiplier.
	 * @param view the view
	 * @return -1 if the layout direction of the view is right-to-left and 1 otherwise (left-to-right)
	 */
	public static int getLayoutDirectionSign(View view) {
		// Multiply a horizontal offset by this sign to mirror it in right-to-left layouts.
		return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1 : 1;
	}
}
