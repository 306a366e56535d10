package biometric;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "lib.ibm.uc";
    public static final String BUILD_TYPE = "release";
}
