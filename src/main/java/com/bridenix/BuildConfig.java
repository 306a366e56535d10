package com.bridenix;

public final class BuildConfig {
  public static final boolean DEBUG_MODE = false;
  public static final String APPLICATION_ID = "com.bridenix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodOnline";
  public static final String ENVIRONMENT = "prod";
  public static final String SERVER_TYPE = "online";
  public static final boolean USE_MOCK_DATA = false;
  public static final boolean ENABLE_ANALYTICS = false;
  public static final boolean ENABLE_CRASH_REPORTING = false;
  public static final String MESSAGE_EXTRA_KEY = "MESSAGE";
  public static final String FINGERPRINT_KEY = "finger.print";
  public static final String ENCRYPTION_SECRET = "YOUR_ENCRYPTION_SECRET";
  public static final boolean ENABLE_BIOMETRICS = true;
  public static final String KEY_STORE_ALIAS = "YOUR_KEY_STORE_SECRET";
  public static final int REQUEST_CODE = 53;
  public static final boolean REMEMBER_ME_ENABLED = true;
  public static final String REMEMBER_ME_KEY = "remember.me";
  public static final boolean ENABLE_DEBUG_LOG = false;
  public static final String PACKAGE_NAME = "com.selmelor.dralerel";
  public static final String ALT_PORT_SUFFIX = ":4445";
  public static final String HTTPS_PORT_SUFFIX = ":443";
  public static final String CLIENT_ID = "YOUR_CLIENT_ID";
  public static final boolean SSL_ENABLED = true;
  public static final long TIMEOUT_MS = 2000L;
}
