package app.imagedecode;

import com.bumptech.glide.load.DecodeFormat;

import app.cache.Option;

/**
 * A class for holding options used with GIFs.
 *
 */
public final class DecodeOptions {

    /**
     * Whether gif animation is disabled. Defaults to {@code false}.
     */
    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.withDefault(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
    /** The format to use to decode gif frames. */
    public static final Option<DecodeFormat> DECODE_FORMAT =
            Option.withDefault(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    /**
     * Holds only constants, so instances are never created.
     */
    private DecodeOptions() {
    }
}
