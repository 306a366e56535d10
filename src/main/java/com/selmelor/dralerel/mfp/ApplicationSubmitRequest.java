/*
 * Gson request body for submitting an application: action name and token, app and device details,
 * contact data, employment and income, product, referral and promo details, and a timestamp.
 * Callers fill it through setters and Gson serializes it field by field, so the @SerializedName
 * keys, not the Java names, decide the JSON. Two fields start with defaults, deviceType and
 * currentStage, and isReferredBy is a primitive that is false until set; every other field is null
 * until set. Five fields are public, so they can also be written directly, bypassing their
 * setters.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ApplicationSubmitRequest {
    /**
     * Action name and token are set through setActionName and setActionToken near the end of the
     * class, apart from the other setters.
     */
    @SerializedName("actionName")
    private String actionName;

    @SerializedName("actionToken")
    private String actionToken;

    @SerializedName("appVersion")
    private String appVersion;

    /**
     * Public field with the all-lowercase key countrycode; callers may assign it directly or
     * through setCountrycode with the same effect.
     */
    @SerializedName("countrycode")
    public String countrycode;

    @SerializedName("deviceAppsFlyerId")
    private String deviceAppsFlyerId;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * Defaults to the literal Android, so it is sent even when no caller sets it; setDeviceType
     * replaces it, and passing null removes it from Gson's default output.
     */
    @SerializedName("deviceType")
    private String deviceType = "Android";

    /**
     * The Java name emailAddress is sent under the key emailId, so code reading the JSON must use
     * emailId.
     */
    @SerializedName("emailId")
    public String emailAddress;

    /**
     * Default stage text sent unless setCurrentStage replaces it; it is compared as an exact
     * string, so any change to its spelling changes what is sent.
     */
    @SerializedName("currentStage")
    private String currentStage = "EMPLOYEMENT_DETAILS";

    @SerializedName("employmentStatus")
    private String employmentStatus;

    /**
     * Key ipaddress is all lowercase; the value is a free-form string with no format check here.
     */
    @SerializedName("ipaddress")
    public String ipaddress;

    /**
     * Primitive boolean, so it can never be null and always appears in the JSON, as false until
     * setIsReferredBy(true) is called.
     */
    @SerializedName("isReferredBy")
    private boolean isReferredBy;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("monthlyIncome")
    private String monthlyIncome;

    @SerializedName("operatingSystem")
    private String operatingSystem;

    @SerializedName("origin")
    public String origin;

    @SerializedName("osVersion")
    private String osVersion;

    /**
     * Sent under key productType; no check ties it to any other product field.
     */
    @SerializedName("productType")
    private String productType;

    @SerializedName("promoCode")
    private String promoCode;

    @SerializedName("staffReferenceId")
    private String staffReferenceId;

    /**
     * Timestamp kept as a String, so whatever format the caller builds is sent unchanged; nothing
     * here fills it in automatically.
     */
    @SerializedName("timestamp")
    public String timestamp;

    public void setDeviceAppsFlyerId(String deviceAppsFlyerId) {
        this.deviceAppsFlyerId = deviceAppsFlyerId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmploymentStatus(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Pairs with getIsReferredBy; the field itself is what Gson serializes, not this accessor.
     */
    public void setIsReferredBy(boolean isReferredBy) {
        this.isReferredBy = isReferredBy;
    }

    public void setStaffReferenceId(String staffReferenceId) {
        this.staffReferenceId = staffReferenceId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Gson reads the fields directly, so these getters do not affect what is serialized; they only
     * let other code inspect a filled request.
     */
    public String getActionName() {
        return actionName;
    }

    public String getActionToken() {
        return actionToken;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public String getCurrentStage() {
        return currentStage;
    }

    public String getDeviceAppsFlyerId() {
        return deviceAppsFlyerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmploymentStatus() {
        return employmentStatus;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getOrigin() {
        return origin;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProductType() {
        return productType;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getStaffReferenceId() {
        return staffReferenceId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean getIsReferredBy() {
        return isReferredBy;
    }

    /**
     * Setters for the action and app fields sit here, after the getters; they write the same
     * private fields Gson serializes.
     */
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionToken(String actionToken) {
        this.actionToken = actionToken;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setCurrentStage(String currentStage) {
        this.currentStage = currentStage;
    }
}
