/*
 * Gson payload describing the device and the app. Each field is written under the JSON key given
 * in its SerializedName, so renaming a Java field leaves the wire format alone, but changing a key
 * string alters it. Values arrive through setters, and only some fields have getters:
 * uniqueUserId, deviceOs and deviceId have setters alone, so outside Gson they can be written but
 * not read back.
 */
package device;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("bundleID")
    private String bundleID;
    @SerializedName("uniqueidentifier")
    private String uniqueUserId;

    @SerializedName("platform")
    private String platform;
    @SerializedName("isPushPermission")
    private boolean isPushPermission;
    /**
     * The field is named token but is exposed through getPushToken and setPushToken and serialized
     * as "pushToken".
     */
    @SerializedName("pushToken")
    private String token;
    @SerializedName("deviceOperatingSystem")
    private String deviceOs;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("deviceID")
    private String deviceId;
    @SerializedName("osVersion")
    private String osVersion;
    @SerializedName("appVersion")
    private String appVersion;


    public String getAppVersion() {
        return appVersion;
    }

    public String getBundleID() {
        return bundleID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPushToken() {
        return token;
    }

    public boolean isPushPermission() {
        return isPushPermission;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPushPermission(boolean pushPermission) {
        isPushPermission = pushPermission;
    }

    public void setPushToken(String token) {
        this.token = token;
    }

    public void setUniqueUserId(String uniqueUserId) {
        this.uniqueUserId = uniqueUserId;
    }
}
