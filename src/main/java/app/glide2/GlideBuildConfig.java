/*
 * Fixed build constants for the bundled Glide library: a debug build, no flavor, version name
 * 4.9.0 and version code -1.
 */
package app.glide2;

public final class GlideBuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.bumptech.glide";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "4.9.0";
}
