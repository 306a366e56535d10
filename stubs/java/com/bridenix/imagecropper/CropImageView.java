/*
 * Stand-in for CropImageView of the image cropper that com.bridenix.imagecropper names (its API
 * matches the Android-Image-Cropper library; the fork itself is not in the tree nor served).
 * Only what the callers use: the Guidelines choice that a crop request carries.
 */
package com.bridenix.imagecropper;

public class CropImageView {

    /** When the crop window shows its guidelines. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
