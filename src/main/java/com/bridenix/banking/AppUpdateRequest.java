/*
 * Gson body carrying an app type and an update version as Strings under the annotated keys; a
 * field never set stays null.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class AppUpdateRequest {

    @SerializedName("appType")
    private String appType;

    @SerializedName("appUpdateVersion")
    private String appUpdateVersion;

    public String getAppType() {
        return appType;
    }

    public String getAppUpdateVersion() {
        return appUpdateVersion;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppUpdateVersion(String appUpdateVersion) {
        this.appUpdateVersion = appUpdateVersion;
    }
}
