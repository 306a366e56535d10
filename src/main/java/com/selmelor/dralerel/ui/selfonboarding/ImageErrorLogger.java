/*
 * Logs a warning with the exception's stack trace each time Picasso fails to load an image;
 * CardAdapter's shared Picasso uses it as its listener.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.net.Uri;
import android.util.Log;

import com.squareup.picasso.Picasso;

import java.util.Objects;

public final class ImageErrorLogger implements Picasso.Listener {

    @Override
    public final void onImageLoadFailed(Picasso picasso, Uri uri, Exception error) {
        Log.w("ImageErrorLogger", "Image load failed", error);
    }
}
