/*
 * Holds fixed build constants for the decoder module: an enabled flag, a package name string,
 * build type, flavor and version values.
 */
package gifdecoder;

public final class GifDecoderConfig {
  public static final boolean ENABLED = true;
  public static final String LIBRARY_PACKAGE = "com.bumptech.glide.gifdecoder";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
