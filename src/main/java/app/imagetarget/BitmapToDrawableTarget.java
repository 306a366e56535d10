/*
 * Thumbnail-aware ImageView target for bitmap loads: the parent ThumbnailImageViewTarget calls
 * getDrawable to turn each bitmap into a drawable before showing it.
 */
package app.imagetarget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class BitmapToDrawableTarget extends com.bumptech.glide.request.target.ThumbnailImageViewTarget<Bitmap> {
    public BitmapToDrawableTarget(ImageView ImageView) {
        super(ImageView);
    }

    @Deprecated
    public BitmapToDrawableTarget(ImageView ImageView, boolean waitForLayout) {
        super(ImageView, waitForLayout);
    }

    @Override
    public Drawable getDrawable(Bitmap resource) {
        // Wraps the bitmap with the view's resources so it is scaled for the screen density.
        return new BitmapDrawable(view.getResources(), resource);
    }
}
