package com.fenvabex.mfl.face;

import androidx.annotation.Keep;

/**
 * The SDK version ("major.minor.patch") and the expiry date of the licence it runs under.
 */
@Keep
public class Version {

    private final int major;
    private final int minor;
    private final int patch;
    private final String expiryDate;

    public Version(String version, String expiryDate) {
        String[] parts = version.split("\\.");
        this.major = parts.length > 0 ? Integer.parseInt(parts[0]) : 0;
        this.minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        this.patch = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
        this.expiryDate = expiryDate;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
