/*
 * Stands in for AndroidX Media3 (androidx.media3 common, effect and transformer), which the
 * registry does not serve: only what app/media/MediaCompressor calls.
 */
package androidx.media3.common;

import android.net.Uri;

/** A media file to be read, named by its URI. */
public final class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
