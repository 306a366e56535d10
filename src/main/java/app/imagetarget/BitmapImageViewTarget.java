/*
 * Glide target that puts each loaded bitmap into the wrapped ImageView, while the parent
 * ImageViewTarget handles placeholders, sizing and lifecycle.
 */
package app.imagetarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded bitmap in an image view.
 */
public class BitmapImageViewTarget extends com.bumptech.glide.request.target.ImageViewTarget<Bitmap> {

    public BitmapImageViewTarget(ImageView ImageView) {
        super(ImageView);
    }

    @Deprecated
    public BitmapImageViewTarget(ImageView ImageView, boolean waitForLayout) {
        super(ImageView, waitForLayout);
    }

    @Override
    public void setResource(Bitmap resource) {
        // Replaces whatever the view showed before, including a placeholder.
        view.setImageBitmap(resource);
    }
}
