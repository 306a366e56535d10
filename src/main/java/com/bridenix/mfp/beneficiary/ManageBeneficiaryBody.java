/*
 * Gson holder for an operation on an existing beneficiary: id, operation type, alias and favourite
 * flag. The boolean is primitive, so it is always written and defaults to false when never set.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class ManageBeneficiaryBody {

    @SerializedName("alias")
    private String alias;
    @SerializedName("beneficiaryID")
    private String beneficiaryID;
    @SerializedName("favourite")
    private boolean favourite;
    @SerializedName("operationType")
    private String operationType;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBeneficiaryID(String beneficiaryID) {
        this.beneficiaryID = beneficiaryID;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }


}
