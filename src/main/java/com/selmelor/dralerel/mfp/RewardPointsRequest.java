/*
 * Sends an account ID, card ID and point count, with setters only.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class RewardPointsRequest {

    @SerializedName("accountID")
    private String accountId;

    @SerializedName("cardID")
    private String cardID;

    /**
     * numberOfPoints is a primitive double, so it is always written, as 0.0 if never set.
     */
    @SerializedName("numberOfPoints")
    private double numberOfPoints;

    public void setAccountId(String accountId){
        this.accountId = accountId;
    }

    public void setCardID(String cardID){
        this.cardID = cardID;
    }

    public void setNumberOfPoints(double numberOfPoints){
        this.numberOfPoints = numberOfPoints;
    }
}
