/*
 * Holds an icon bitmap with a width and a height. CashBackEarnAdapter reads only the bitmap, and
 * the size values are stored as given, with no link to the bitmap's own dimensions.
 */
package com.selmelor.dralerel.ui.knowyourcashback;

import android.graphics.Bitmap;

public class CashBackIcon {
    public int width;
    public Bitmap bitmap;
    public int height;

    public int getWidth() {
        return width;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
