/*
 * Plain Gson model of the client's app language, installed version and operating system, written
 * only through setters.
 */
package clientinfo;

import com.google.gson.annotations.SerializedName;

public class ClientInfo {
    /**
     * The SerializedName values fix the JSON keys, so renaming a field leaves the serialized form
     * unchanged.
     */
    @SerializedName("appLanguage")
    private String appLanguage;
    @SerializedName("installedAppVersion")
    private String installedAppVersion;
    @SerializedName("operatingSystem")
    private String operatingSystem;
    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public void setInstalledAppVersion(String installedAppVersion) {
        this.installedAppVersion = installedAppVersion;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }
}
