/*
 * Wraps one order ID under the "orderID" key, which Gson omits by default when the ID is null.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class OrderRequest {

    @SerializedName("orderID")
    private String orderID;

    public void setOrderID(String orderID){
        this.orderID = orderID;
    }
}
