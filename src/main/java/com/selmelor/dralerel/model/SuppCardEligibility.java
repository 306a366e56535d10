/*
 * Carries a supplementary-card eligibility answer mapped to and from JSON by Gson. Each field has
 * @SerializedName giving its exact key, and @Expose keeps it when Gson is set to skip unannotated
 * fields. A key missing from the JSON leaves its field at false or 0. The count has two getter
 * names and two setter names over one field.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuppCardEligibility {

    @Expose
    @SerializedName("isEligibleForApply")
    private boolean isEligibleForApply;

    @Expose
    @SerializedName("suppcardCount")
    private int suppCardCount;

    @Expose
    @SerializedName("noSlicePayCard")
    public boolean noSlicePayCard;

    @Expose
    @SerializedName("primaryUserEligible")
    public boolean primaryUserEligible;


    @Expose
    @SerializedName("isSuppCardCountEligible")
    public boolean isSuppCardCountEligible;

    @Expose
    @SerializedName("systemError")
    public boolean systemError;


    public int getSuppCardCount() {
        return suppCardCount;
    }

    public boolean isSuppCardCountEligible() {
        return isSuppCardCountEligible;
    }

    public boolean isNoSlicePayCard() {
        return noSlicePayCard;
    }

    public boolean isPrimaryUserEligible() {
        return primaryUserEligible;
    }

    public boolean isEligibleForApply() {
        return isEligibleForApply;
    }

    public void setSuppCardCount(final int count) {
        this.suppCardCount = count;
    }

    /**
     * Reads the same field as getSuppCardCount, and setSuppCardCountValue writes what
     * setSuppCardCount writes, so either name sees the other's value.
     */
    public int getSuppCardCountValue() {
        return suppCardCount;
    }

    public boolean isSystemError() {
        return systemError;
    }

    public void setSuppCardCountValue(final int count) {
        this.suppCardCount = count;
    }

    public void setNoSlicePayCard(final boolean isNoSlicePayCard) {
        this.noSlicePayCard = isNoSlicePayCard;
    }

    public void setSystemError(final boolean isSystemError) {
        this.systemError = isSystemError;
    }

    public void setIsEligibleForApply(final boolean isEligible) {
        this.isEligibleForApply = isEligible;
    }

    public void setPrimaryUserEligible(final boolean isPrimaryUserEligible) {
        this.primaryUserEligible = isPrimaryUserEligible;
    }

    public void setIsSuppCardCountEligible(final boolean isEligible) {
        this.isSuppCardCountEligible = isEligible;
    }


}
