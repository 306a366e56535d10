/*
 * OnboardingResponse is the Gson-mapped payload of an onboarding call. It carries ids, a jaldeRio
 * expiry date, and several status and eligibility flags. Most flags are primitive booleans, so a
 * missing JSON key reads as false. fskFlag is a boxed Boolean and can be null. The fields declared
 * from primaryUserEligible onward have getters only, so outside code cannot set them; only Gson's
 * reflective fill gives them values.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnboardingResponse {

    @SerializedName("applicationId")
    @Expose
    private String applicationId;
    /**
     * The JSON key is matched exactly as written, "jaldeRioExiryDate"; no getter or setter is
     * shown for this field.
     */
    @SerializedName("jaldeRioExiryDate")
    @Expose
    private String jaldeRioExiryDate;
    /**
     * A boxed Boolean, so getFskFlag gives null when the key is absent, and unboxing that result
     * directly throws NullPointerException.
     */
    @SerializedName("fskFlag")
    @Expose
    private Boolean fskFlag;
    /**
     * The primitive defaults to false, so an absent "isDupOnboarding" key and an explicit false
     * cannot be told apart.
     */
    @SerializedName("isDupOnboarding")
    @Expose
    private boolean isDupOnboarding;
    @SerializedName("isJaldeRioExpired")
    @Expose
    private boolean isJaldeRioExpired;
    @SerializedName("onboardingId")
    @Expose
    private String onboardingId;

    public String getApplicationId() {
        return applicationId;
    }

    public Boolean getFskFlag() {
        return fskFlag;
    }

    public boolean isDupOnboarding() {
        return isDupOnboarding;
    }

    public String getOnboardingId() {
        return onboardingId;
    }

    public boolean isJaldeRioExpired() {
        return isJaldeRioExpired;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * The parameter name differs from the field name, which is why the assignment needs no
     * "this."; setDupOnboarding works the same way.
     */
    public void setJaldeRioExpired(boolean jaldeRioExpired) {
        isJaldeRioExpired = jaldeRioExpired;
    }

    public void setFskFlag(Boolean fskFlag) {
        this.fskFlag = fskFlag;
    }

    public void setDupOnboarding(boolean dupOnboarding) {
        isDupOnboarding = dupOnboarding;
    }

    public void setOnboardingId(String onboardingId) {
        this.onboardingId = onboardingId;
    }

    /**
     * These three eligibility flags are primitive booleans that default to false, with getters and
     * no setters.
     */
    @SerializedName("primaryUserEligible")
    @Expose
    private boolean primaryUserEligible;
    @SerializedName("isEligibleForApply")
    @Expose
    private boolean isEligibleForApply;
    @SerializedName("noSlicePayCard")
    @Expose
    private boolean noSlicePayCard;

    public boolean isPrimaryUserEligible() {
        return primaryUserEligible;
    }

    public boolean isEligibleForApply() {
        return isEligibleForApply;
    }

    public boolean isNoSlicePayCard() {
        return noSlicePayCard;
    }

    /**
     * fsk is a string, separate from the Boolean fskFlag, and nothing here ties one to the other.
     */
    @SerializedName("fsk")
    @Expose
    private String fsk;
    @SerializedName("isStatusTrackable")
    @Expose
    private boolean isStatusTrackable;
    /**
     * This isSuccessful belongs to the nested payload and is separate from the Boolean
     * isSuccessful on ApiResponse; the two can differ.
     */
    @SerializedName("isSuccessful")
    @Expose
    private boolean isSuccessful;

    public String getFsk() {
        return fsk;
    }

    public boolean isStatusTrackable() {
        return isStatusTrackable;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    /** The value the STP result step is shown with. */
    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Returns null when the JSON has no "value" key.
     */
    public String getValue() {
        return value;
    }
}
