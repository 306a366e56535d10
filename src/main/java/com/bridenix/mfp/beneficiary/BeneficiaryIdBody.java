/*
 * Gson holder for the single beneficiaryID key that GetBeneficiaryHistoryRequest sends; it exposes
 * only a setter.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryIdBody {
    @SerializedName("beneficiaryID")
    private String beneficiaryId;

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }
}
