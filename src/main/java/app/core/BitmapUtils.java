/*
 * Decodes bitmaps from a byte array, a file or a resource at a reduced size, and can rotate a
 * bitmap. Each decoder runs BitmapFactory twice with one shared Options object. The first pass
 * sets inJustDecodeBounds to read only the image dimensions. calculateInSampleSize then turns
 * those dimensions into a power-of-two factor, and the second pass decodes the pixels at that
 * factor.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class BitmapUtils {

    /**
     * Doubles the factor while both halved dimensions, divided by the factor, still exceed the
     * request, and returns 1 when the image already fits. Example: a 4000x3000 image with a
     * request of 1000x750 starts with halves 2000 and 1500. At factor 1 both exceed the request,
     * so the factor becomes 2. At factor 2 the halved height is 750, which is not above 750, so
     * the result is 2 and the decode comes out at 2000x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubling needs both dimensions to stay above the request, so the decoded image is
            // never smaller than requested in either dimension.
            while ((halfHeight / inSampleSize) > reqHeight &&
                    (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(byte[] bitmapData, int reqWidth,
            int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight without allocating pixels; its return value
        // is null and is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared before the second pass, otherwise that call would again return no
        // bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
    }

    public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth,
            int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
            int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float rotate) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        // Returns a new bitmap with the rotation applied, and filter=true smooths the result. For
        // 90 or 270 degrees the width and height of the result are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }
}
