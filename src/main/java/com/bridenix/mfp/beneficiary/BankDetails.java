/*
 * Gson data holder for a beneficiary's bank address, BIC and BIC type, nested under the
 * bankDetails key of BeneficiaryDetails; AddBeneficiaryRequest fills it from its address, bic and
 * type arguments.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class BankDetails {
    @SerializedName("address")
    private String address;
    @SerializedName("bic")
    private String bic;
    @SerializedName("bicType")
    private String bicType;

    public String getAddress() {
        return this.address;
    }

    public String getBic() {
        return this.bic;
    }

    public String getBicType() {
        return this.bicType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public void setBicType(String bicType) {
        this.bicType = bicType;
    }
}
