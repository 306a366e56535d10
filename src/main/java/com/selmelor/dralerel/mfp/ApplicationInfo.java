/*
 * Gson data holder for an application's id, country of birth, a user id under key efrUserID, a
 * product type and a unique user id. Several Java names differ from their JSON keys, so the
 * @SerializedName values, not the field names, decide the wire format.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ApplicationInfo {

    @SerializedName("applicationID")
    private String applicationId;

    @SerializedName("countryOfBirth")
    private String countryOfBirth;

    @SerializedName("efrUserID")
    private String efrUserId;

    /**
     * Public and bound to the key productType, so the Java name and the JSON key differ; renaming
     * the field leaves the JSON key unchanged, and callers may write it directly as well as
     * through setProductId.
     */
    @SerializedName("productType")
    public String productId;

    @SerializedName("uniqueUserId")
    private String uniqueUserId;

    public String getApplicationId() {
        return applicationId;
    }

    public String getCountryOfBirth() {
        return countryOfBirth;
    }

    public String getEfrUserId() {
        return efrUserId;
    }

    public String getProductId() {
        return productId;
    }

    public String getUniqueUserId() {
        return uniqueUserId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setCountryOfBirth(String countryOfBirth) {
        this.countryOfBirth = countryOfBirth;
    }

    public void setEfrUserId(String efrUserId) {
        this.efrUserId = efrUserId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUniqueUserId(String uniqueUserId) {
        this.uniqueUserId = uniqueUserId;
    }
}
