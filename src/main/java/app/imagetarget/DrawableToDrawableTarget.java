/*
 * Thumbnail-aware ImageView target for drawable loads; because the resource already is a drawable,
 * no conversion is needed.
 */
package app.imagetarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableToDrawableTarget extends com.bumptech.glide.request.target.ThumbnailImageViewTarget<Drawable> {

    public DrawableToDrawableTarget(ImageView ImageView) {
        super(ImageView);
    }

    @Deprecated
    public DrawableToDrawableTarget(ImageView ImageView, boolean waitForLayout) {
        super(ImageView, waitForLayout);
    }

    @Override
    public Drawable getDrawable(Drawable resource) {
        // Returned as is, with no wrapping.
        return resource;
    }
}
