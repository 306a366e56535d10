/*
 * Holds the card choices of an application: the opted credit limit, the name to print and the
 * product type, each mapped to a JSON key by Gson.
 */
package com.selmelor.dralerel.mfp.stp;

import com.google.gson.annotations.SerializedName;

public class CardInfo {

    /**
     * A double, so it defaults to 0.0 when the key is absent. No minimum or maximum is enforced
     * here.
     */
    @SerializedName("creditLimitOpted")
    public double creditLimitOpted;

    @SerializedName("nameOnCard")
    public String nameOnCard;

    /**
     * Unlike the other two fields this one is private, so it is reached only through its getter
     * and setter or through Gson.
     */
    @SerializedName("productType")
    private String productType;

    public double getCreditLimitOpted() {
        return creditLimitOpted;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getProductType() {
        return productType;
    }


    public void setCreditLimitOpted(double creditLimitOpted) {
        this.creditLimitOpted = creditLimitOpted;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
