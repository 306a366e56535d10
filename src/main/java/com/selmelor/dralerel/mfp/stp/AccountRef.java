/*
 * Holds one account identifier that Gson reads from and writes to the JSON key accountID.
 */
package com.selmelor.dralerel.mfp.stp;

import com.google.gson.annotations.SerializedName;

public class AccountRef {
    @SerializedName("accountID")
    private String accountID;

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }
}
