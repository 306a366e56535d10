/*
 * Picasso.Listener set on CardProductManager's Picasso and called for each image load that fails.
 */
package app.core;

import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.util.Objects;

public final class PicassoErrorLogger implements Picasso.Listener {
    @Override
    public final void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        Objects.toString(exception);
    }
}
