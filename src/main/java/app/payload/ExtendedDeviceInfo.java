/*
 * Carries the same device fields and JSON keys as DeviceInfo, plus a phone number under
 * "phoneNumber", all mapped by Gson through plain getter/setter pairs. The two classes share no
 * common type, so a key renamed in one stays unchanged in the other.
 */
package app.payload;

import com.google.gson.annotations.SerializedName;

public class ExtendedDeviceInfo {

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("bundleID")
    private String bundleID;

    @SerializedName("deviceID")
    private String deviceId;

    @SerializedName("deviceName")
    private String deviceName;

    /**
     * Defaults to false when never set or missing from the JSON, since the field is primitive.
     */
    @SerializedName("isPushPermission")
    private boolean isPushPermission;

    @SerializedName("osVersion")
    private String osVersion;

    /**
     * The only field DeviceInfo lacks; it is serialized under "phoneNumber" and stays null unless
     * setPhoneNumber is called.
     */
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("platform")
    private String platform;

    /**
     * Uses the JSON key "pushToken", while the accessors call it token.
     */
    @SerializedName("pushToken")
    private String token;

    public ExtendedDeviceInfo() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Reads bundleID, whose JSON key keeps the capital "ID" that this accessor name drops.
     */
    public String getBundleId() {
        return bundleID;
    }

    public void setBundleId(String bundleId) {
        this.bundleID = bundleId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isPushPermission() {
        return isPushPermission;
    }

    public void setPushPermission(boolean pushPermission) {
        isPushPermission = pushPermission;
    }
}
