/*
 * Describes the app and device (versions, bundle, name, platform, push token and push permission)
 * as a Gson-mapped object with getter/setter pairs. Several JSON keys differ from the Java names:
 * bundleID and deviceID use a capital "ID", and the token field travels as "pushToken".
 */
package app.payload;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("bundleID")
    private String bundleID;

    @SerializedName("deviceID")
    private String deviceId;

    @SerializedName("deviceName")
    private String deviceName;

    /**
     * A primitive, so it is false when never set or when the JSON omits the key.
     */
    @SerializedName("isPushPermission")
    private boolean isPushPermission;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("platform")
    private String platform;

    /**
     * Serialized as "pushToken" even though getToken and setToken call it token.
     */
    @SerializedName("pushToken")
    private String token;

    public DeviceInfo() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Reads the field bundleID; this accessor's spelling differs from both the field and the JSON
     * key.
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
