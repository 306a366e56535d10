package com.cyrizo.commons.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.cyrizo.commons.library";
    public static final String BUILD_TYPE = "release";

    public static final String MQTT = "ssl://mqttv3.vendor.example:8883";
    public static final String GATEWAY = "https://v3.vendor.example";
    public static final String GATEWAY_EUROPE = "https://v3-europe.vendor.example";
    public static final String GATEWAY_CANADA = "https://v3.canada.vendor.example";
    public static final String GATEWAY_DEMO = "https://api.demo.vendor.example";
    public static final String GATEWAY_DEV = "https://api.development.vendor.example";
    public static final String GATEWAY_SA = "https://v3-sa.vendor.example";
    public static final String GATEWAY_STAGING = "https://api.staging.vendor.example";

    public static final String CyrizoVersion = "2.9.4";
}
