/*
 * Describes the request context for an application: account, app and OS versions, device id and
 * type, product type, relationship, staff reference and two boolean flags. Gson maps each private
 * field to a JSON key. The values are only stored and returned; nothing here derives or checks
 * them.
 */
package com.selmelor.dralerel.mfp.stp;

import com.google.gson.annotations.SerializedName;

public class ApplicationHeader {

    /**
     * The Java name accountId differs in case from the JSON key accountID, so raw JSON carries
     * accountID.
     */
    @SerializedName("accountID")
    private String accountId;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceType")
    private String deviceType;

    /**
     * A primitive boolean, so it is false unless the JSON or a setter makes it true.
     */
    @SerializedName("isReferredBy")
    private boolean isReferredBy;

    /**
     * Also a primitive boolean that defaults to false when the key is absent.
     */
    @SerializedName("isUAEResident")
    private boolean isUAEResident;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("productType")
    private String productType;

    @SerializedName("relationship")
    private String relationship;

    @SerializedName("staffReferenceId")
    private String staffReferenceId;

    public String getAccountId() {
        return accountId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProductType() {
        return productType;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getStaffReferenceId() {
        return staffReferenceId;
    }

    /**
     * Boolean getters use the is-prefix form and return the primitive value directly.
     */
    public boolean isReferredBy() {
        return isReferredBy;
    }

    public boolean isUAEResident() {
        return isUAEResident;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * setReferredBy and setReferredByStatus both write the same isReferredBy field. Calling either
     * one replaces whatever the other stored.
     */
    public void setReferredBy(boolean referredBy) {
        isReferredBy = referredBy;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Has the same effect as setReferredBy, writing the same field.
     */
    public void setReferredByStatus(boolean referredBy) {
        isReferredBy = referredBy;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setStaffReferenceId(String staffReferenceId) {
        this.staffReferenceId = staffReferenceId;
    }

    /**
     * Writes the flag serialized under isUAEResident.
     */
    public void setUAEResident(boolean UAEResident) {
        isUAEResident = UAEResident;
    }
}
