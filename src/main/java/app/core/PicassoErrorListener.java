/*
 * Picasso.Listener whose failure callback receives the Picasso instance, the requested Uri and the
 * exception.
 */
package app.core;

import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.util.Objects;

public final class PicassoErrorListener implements Picasso.Listener {
    @Override
    public final void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        Objects.toString(exception);
    }
}
