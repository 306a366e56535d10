/*
 * Glide target that shows loaded drawables in the wrapped ImageView, with placeholders and
 * lifecycle handled by ImageViewTarget.
 */
package app.imagetarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DrawableImageViewTarget extends com.bumptech.glide.request.target.ImageViewTarget<Drawable> {
    public DrawableImageViewTarget(ImageView ImageView) {
        super(ImageView);
    }

    @Deprecated
    public DrawableImageViewTarget(ImageView ImageView, boolean waitForLayout) {
        super(ImageView, waitForLayout);
    }

    @Override
    public void setResource(@Nullable Drawable resource) {
        // A null resource empties the view's image.
        this.view.setImageDrawable(resource);
    }
}
