package app.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Turns a drawable resource into a bitmap, for map markers and other places that take bitmaps
 * only. Vector and shape drawables are drawn at their intrinsic size. format joins the parts of
 * a location sheet's details line.
 */
public class BitmapResources {

    public static Bitmap loadBitmap(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // A drawable without an intrinsic size (a plain colour) is drawn one pixel square.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Joins the non-empty parts into one details line, separated by " | ". Gives "" when every
     * part is empty or null.
     */
    public static String format(String first, String second, String third) {
        StringBuilder line = new StringBuilder();
        for (String part : new String[]{first, second, third}) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (line.length() > 0) {
                line.append(" | ");
            }
            line.append(part);
        }
        return line.toString();
    }
}
