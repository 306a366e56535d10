/*
 * Stand-in for CropImage of the image cropper that com.bridenix.imagecropper names (its API
 * matches the Android-Image-Cropper library; the fork itself is not in the tree nor served).
 * Written from its callers: a builder that starts the image request for a result, and the
 * result read back from the returned intent. This stand-in lets the user pick an image and
 * returns it uncropped.
 */
package com.bridenix.imagecropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    /** Intent extra: whether the request offers to remove the current image. */
    public static final String EXTRA_SHOW_REMOVE = "com.bridenix.imagecropper.SHOW_REMOVE";

    /** Intent extra carrying the guidelines choice of the request. */
    public static final String EXTRA_GUIDELINES = "com.bridenix.imagecropper.GUIDELINES";

    private CropImage() {
    }

    /** The options of one crop request. */
    public static class CropImageOptions {
        public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    }

    /** Builds a crop request for the given source image, or for one the user picks when null. */
    public static final class ActivityBuilder {
        public final Uri source;
        public final CropImageOptions options = new CropImageOptions();

        public ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Starts the request; the result comes back to activity under requestCode. */
        public void start(Activity activity, boolean showRemove, int requestCode) {
            Intent intent;
            if (source == null) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(source, "image/*");
            }
            intent.putExtra(EXTRA_SHOW_REMOVE, showRemove);
            intent.putExtra(EXTRA_GUIDELINES, options.guidelines.name());
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The outcome of a crop request. */
    public static final class ActivityResult {
        public final Uri uri;

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }
    }

    /** Reads the result of a request from the intent the activity received; null without one. */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }
}
