/*
 * Gson-mapped eligibility reply holding three flags and a list of eligible logo strings. The flags
 * cover eligibility to apply, user eligibility and whether a lead exists.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EligibilityStatus {

    /**
     * Missing keys leave these booleans false.
     */
    @SerializedName("isEligibleForApply")
    @Expose
    private boolean isEligibleForApply;

    @SerializedName("isUserEligible")
    @Expose
    private boolean isUserEligible;

    /**
     * The JSON key is isleadExists with a lower-case l, while the field and accessors say
     * isLeadExist; the mapping relies on the key as written.
     */
    @SerializedName("isleadExists")
    @Expose
    private boolean isLeadExist;

    /**
     * The list starts empty, and a missing key keeps it empty, but a JSON null or
     * setEligibleLogos(null) leaves it null, which hasEligibleLogos allows for.
     */
    @SerializedName("eligibleLogos")
    @Expose
    private List<String> eligibleLogos = new ArrayList<>();

    /**
     * @return The isEligibleForApply
     */
    public boolean isEligibleForApply() {
        return isEligibleForApply;
    }

    /**
     * @param isEligibleForApply The isEligibleForApply
     */
    public void setEligibleForApply(boolean isEligibleForApply) {
        this.isEligibleForApply = isEligibleForApply;
    }

    /**
     * @return The isUserEligible
     */
    public boolean isUserEligible() {
        return isUserEligible;
    }

    /**
     * @param isUserEligible The isUserEligible
     */
    public void setUserEligible(boolean isUserEligible) {
        this.isUserEligible = isUserEligible;
    }

    /**
     * @return the eligibleLogos
     */
    public List<String> getEligibleLogos() {
        return eligibleLogos;
    }

    public boolean hasEligibleLogos() {
        // True only for a non-null list with at least one entry; both [] and null give false.
        return eligibleLogos != null && eligibleLogos.size() > 0;
    }

    /**
     * @param eligibleLogos the eligibleLogos to set
     */
    public void setEligibleLogos(List<String> eligibleLogos) {
        // Stores the caller's list itself, so later changes to that list show here.
        this.eligibleLogos = eligibleLogos;
    }

    /**
     * @return the isLeadExist
     */
    public boolean isLeadExist() {
        return isLeadExist;
    }

    /**
     * @param isLeadExists the isLeadExist to set
     */
    public void setLeadExist(boolean isLeadExists) {
        this.isLeadExist = isLeadExists;
    }

}
